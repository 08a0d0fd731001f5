/*
 * Builds the registration request from the e-mail and the password; the constructor does all the
 * setup, so both values are fixed when the request is made.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToyRegisterSecondPasswordResult;

/**
 * POST to /sdk/register2ndPassword.nx with NPSN crypto: registers a second password with the e-mail that confirms it.
 */
public class NXToyRegister2ndPasswordRequest extends NXToyBoltRequest {
   public NXToyRegister2ndPasswordRequest(String email, String password) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/register2ndPassword.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // The values go into the body under the keys email and password exactly as given; no check
      // happens here, so the caller must validate them before building the request.
      params.put("email", email);
      params.put("password", password);
      super.setMessageBody(params);
      super.setResultClass(NXToyRegisterSecondPasswordResult.class);
   }
}
