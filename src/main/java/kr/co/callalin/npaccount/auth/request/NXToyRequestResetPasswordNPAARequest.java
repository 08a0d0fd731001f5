/*
 * Builds a COMMON-encrypted POST request to /sdk/requestResetPasswordNPAA.nx that sends only
 * userID. The reply is parsed as NXToyEnterResult rather than a type specific to this call.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;

public class NXToyRequestResetPasswordNPAARequest extends NXToyBoltRequest {
   public NXToyRequestResetPasswordNPAARequest(String userID) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/requestResetPasswordNPAA.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // userID is sent unchanged, with no e-mail check or hashing of any kind applied here.
      params.put("userID", userID);
      super.setMessageBody(params);
      super.setResultClass(NXToyEnterResult.class);
   }
}
