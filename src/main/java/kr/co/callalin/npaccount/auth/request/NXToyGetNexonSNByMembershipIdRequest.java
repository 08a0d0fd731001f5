/*
 * Builds the POST request for the membership-ID lookup: it sets the path, uses common encryption
 * for both the request and the response, and names the class the response is parsed into. memType
 * is always sent. memID and the event code are added only when NXStringUtil.isNotNull accepts
 * them.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.util.NXStringUtil;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyGetNexonSNByMembershipIdResult;

public class NXToyGetNexonSNByMembershipIdRequest extends NXToyBoltRequest
{
  public NXToyGetNexonSNByMembershipIdRequest(int memType, String memID, String eventCode)
  {
    super.setMethod(NXToyRequestMethod.POST);
    super.addPathToURI("/sdk/getNexonSNByMembershipId.nx");
    
    this.encryptType = NXToyCryptoType.COMMON;
    this.decryptType = NXToyCryptoType.COMMON;
    
    super.setRequestHeader();
    
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("memType", Integer.valueOf(memType));
    
    if (NXStringUtil.isNotNull(memID)) {
      params.put("memID", memID);
    }
    if (NXStringUtil.isNotNull(eventCode)) {
      // The event code is sent under the key "bizToken", not under its own name.
      params.put("bizToken", eventCode);
    }
    super.setMessageBody(params);
        
    super.setResultClass(NXToyGetNexonSNByMembershipIdResult.class);
  }
}
