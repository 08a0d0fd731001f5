/*
 * Describes the call that fetches a guest's backup code. Everything is fixed in the constructor,
 * and the answer is read into NXToyCreateMGTokenResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyCreateMGTokenResult;

/**
 * POST to /sdk/createMGToken.nx with NPSN crypto: the server issues the logged-in guest's data
 * backup code (the migration token), which a restore on another device takes.
 */
public class NXToyCreateMGTokenRequest extends NXToyBoltRequest {
   public NXToyCreateMGTokenRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/createMGToken.nx");
      // NPSN crypto is used both ways and is set ahead of setRequestHeader, as in the other
      // requests.
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // No parameters: the body is an empty map.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyCreateMGTokenResult.class);
   }
}
