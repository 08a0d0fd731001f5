/*
 * Builds a POST request to /sdk/isRegisteredNPAA.nx carrying a single userID, COMMON-encrypted
 * both ways. The reply is parsed as NXToyCheckEmailAccountRegisteredResult, so callers read the
 * answer from that type.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyCheckEmailAccountRegisteredResult;

public class NXToyIsRegisteredNPAARequest extends NXToyBoltRequest {
   public NXToyIsRegisteredNPAARequest(String userID) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/isRegisteredNPAA.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // userID is sent as given; no format check is done here.
      params.put("userID", userID);
      super.setMessageBody(params);
      super.setResultClass(NXToyCheckEmailAccountRegisteredResult.class);
   }
}
