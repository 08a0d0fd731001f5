/*
 * Builds an NPSN-encrypted POST request to /sdk/linkPaidGoogleAccount.nx that sends a single
 * googleID field, with the reply parsed as NXToyLinkPaidGoogleAccountResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLinkPaidGoogleAccountResult;

public class NXToyLinkPaidGoogleAccountRequest extends NXToyBoltRequest {
   public NXToyLinkPaidGoogleAccountRequest(String googleID) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/linkPaidGoogleAccount.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // The identifier goes into the body unchanged. A null argument is neither replaced nor
      // dropped, in contrast to how NXToyGetUserInfoRequest handles adid.
      params.put("googleID", googleID);
      super.setMessageBody(params);
      super.setResultClass(NXToyLinkPaidGoogleAccountResult.class);
   }
}
