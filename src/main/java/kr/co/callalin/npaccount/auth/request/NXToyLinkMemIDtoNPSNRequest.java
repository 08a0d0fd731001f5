/*
 * Builds an NPSN-encrypted POST request to /sdk/linkMemIDtoNPSN.nx sending a member ID and its
 * numeric member type, with the reply parsed as NXToyLinkMemIDtoNPSNResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLinkMemIDtoNPSNResult;

public class NXToyLinkMemIDtoNPSNRequest extends NXToyBoltRequest {
   public NXToyLinkMemIDtoNPSNRequest(String memID, int memType) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/linkMemIDtoNPSN.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("memID", memID);
      // memType is boxed and sent exactly as passed; no range or value check is made here.
      params.put("memType", memType);
      super.setMessageBody(params);
      super.setResultClass(NXToyLinkMemIDtoNPSNResult.class);
   }
}
