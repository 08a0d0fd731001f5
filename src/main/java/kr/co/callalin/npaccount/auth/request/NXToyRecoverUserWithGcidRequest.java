/*
 * Builds a COMMON-encrypted POST request to /sdk/recoverUserWithGcid.nx that recovers by gcId
 * instead of userID and password. It sends gcId, uuid, memType and termsApiVer, with the reply
 * parsed as NXToyLoginResult like NXToyRecoverUserRequest.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class NXToyRecoverUserWithGcidRequest extends NXToyBoltRequest {
   public NXToyRecoverUserWithGcidRequest(String gcId, String uuid, int memType, int termsApiVer) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/recoverUserWithGcid.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // No field is optional here: every value is put even when null, and memType does not change
      // the body.
      params.put("gcId", gcId);
      params.put("uuid", uuid);
      params.put("memType", memType);
      params.put("termsApiVer", termsApiVer);
      super.setMessageBody(params);
      super.setResultClass(NXToyLoginResult.class);
   }
}
