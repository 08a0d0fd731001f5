/*
 * Request that asks for a reset of the second password. Its constructor sets, in order, the
 * method, the path, NPSN crypto both ways, the header, the body and the result type.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToyResetSecondPasswordResult;

/**
 * POST to /sdk/reset2ndPassword.nx with NPSN crypto: asks for a reset of the second password, which the registered e-mail confirms.
 */
public class NXToyReset2ndPasswordRequest extends NXToyBoltRequest {
   public NXToyReset2ndPasswordRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/reset2ndPassword.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // The body is empty, so the request carries no fields of its own.
      HashMap<String, Object> params = new HashMap<>();
      super.setMessageBody(params);
      super.setResultClass(NXToyResetSecondPasswordResult.class);
   }
}
