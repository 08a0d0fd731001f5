/*
 * Builds a POST request to /sdk/isNewGCID.nx that sends the given gcId with COMMON encryption in
 * both directions, and has the reply parsed as NXToyIsNewGCIDResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyIsNewGCIDResult;

public class NXToyIsNewGCIDRequest extends NXToyBoltRequest {
   public NXToyIsNewGCIDRequest(String gcId) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/isNewGCID.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // gcId is put as given with no null check, so a null value goes into the message body
      // unchanged.
      params.put("gcId", gcId);
      super.setMessageBody(params);
      super.setResultClass(NXToyIsNewGCIDResult.class);
   }
}
