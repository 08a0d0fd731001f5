/*
 * Builds a COMMON-encrypted POST request to /sdk/migration.nx whose body holds only mgToken, with
 * the reply parsed as NXToyMigrationResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyMigrationResult;

public class NXToyMigrationRequest extends NXToyBoltRequest {
   public NXToyMigrationRequest(String mgToken) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/migration.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // mgToken is put without a null check, so the key is present even when its value is null.
      params.put("mgToken", mgToken);
      super.setMessageBody(params);
      super.setResultClass(NXToyMigrationResult.class);
   }
}
