/*
 * Request that unregisters the second password and carries no parameters; the constructor sets the
 * method, path, NPSN crypto, header, body and result type.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToyUnregisterSecondPasswordResult;

/**
 * POST to /sdk/unregister2ndPassword.nx with NPSN crypto: unregisters the second password.
 */
public class NXToyUnregister2ndPasswordRequest extends NXToyBoltRequest {
   public NXToyUnregister2ndPasswordRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/unregister2ndPassword.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // The body is an empty map, so the request sends no fields.
      super.setMessageBody(params);
      super.setResultClass(NXToyUnregisterSecondPasswordResult.class);
   }
}
