/*
 * Builds the request that sets a new second password after a reset, with NPSN crypto both ways;
 * the whole setup happens in the constructor.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToySetSecondPasswordResult;

/**
 * POST to /sdk/set2ndPassword.nx with NPSN crypto: sets a new second password after a reset.
 */
public class NXToySet2ndPasswordRequest extends NXToyBoltRequest {
   public NXToySet2ndPasswordRequest(String password) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/set2ndPassword.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // Only the new password is sent; unlike registration, the body has no e-mail field.
      params.put("password", password);
      super.setMessageBody(params);
      super.setResultClass(NXToySetSecondPasswordResult.class);
   }
}
