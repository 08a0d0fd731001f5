/*
 * Builds a COMMON-encrypted POST request to /sdk/migrationForGcid.nx carrying a migration token
 * and a gcId, with the reply parsed as NXToyMigrationForGcidResult. It differs from
 * NXToyMigrationRequest only in its path, the added gcId field and its result class.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyMigrationForGcidResult;

public class NXToyMigrationForGcidRequest extends NXToyBoltRequest {
   public NXToyMigrationForGcidRequest(String mgToken, String gcId) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/migrationForGcid.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // Both values are put as given, so each key is present even when its value is null.
      params.put("mgToken", mgToken);
      params.put("gcId", gcId);
      super.setMessageBody(params);
      super.setResultClass(NXToyMigrationForGcidResult.class);
   }
}
