/*
 * Request that asks for the second-password info and carries no parameters; the constructor does
 * all the setup, so an instance is ready to send once built.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToyGetSecondPasswordInfoResult;

/**
 * POST to /sdk/get2ndPasswordInfo.nx with NPSN crypto: the user's second password: its state, the e-mail it is registered with, whether the service requires it, and the terms of its registration.
 */
public class NXToyGet2ndPasswordInfoRequest extends NXToyBoltRequest {
   public NXToyGet2ndPasswordInfoRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/get2ndPasswordInfo.nx");
      // Encrypt and decrypt both use NPSN, so the outgoing body and the answer go through the same
      // crypto type.
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // An empty map still becomes the body, so the request carries no fields of its own.
      HashMap<String, Object> params = new HashMap<>();
      super.setMessageBody(params);
      super.setResultClass(NXToyGetSecondPasswordInfoResult.class);
   }
}
