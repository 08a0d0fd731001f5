/*
 * Builds the request that checks one entered second password; the constructor sets POST, the path,
 * NPSN crypto both ways and the result type.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToyVerifySecondPasswordResult;

/**
 * POST to /sdk/verify2ndPassword.nx with NPSN crypto: checks a second password; the server counts the wrong ones and locks it at the last.
 */
public class NXToyVerify2ndPasswordRequest extends NXToyBoltRequest {
   public NXToyVerify2ndPasswordRequest(String password) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/verify2ndPassword.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // The password goes in unchanged, and the request keeps no count of attempts itself.
      params.put("password", password);
      super.setMessageBody(params);
      super.setResultClass(NXToyVerifySecondPasswordResult.class);
   }
}
