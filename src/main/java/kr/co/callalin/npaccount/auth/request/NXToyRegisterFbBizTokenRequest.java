/*
 * Describes the call that registers a Facebook business token for a Facebook id, using NPSN
 * crypto. It is the one request here whose answer is read into the base NXToyResult rather than a
 * result class of its own.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;

/**
 * POST to /sdk/registerFbBizToken.nx with NPSN crypto: registers the Facebook user's business
 * token (the same for the user across the company's apps) with the user's Facebook id.
 */
public class NXToyRegisterFbBizTokenRequest extends NXToyBoltRequest {
   public NXToyRegisterFbBizTokenRequest(String memID, String fbBizToken) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/registerFbBizToken.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // Two entries, "memID" and "fbBizToken", are stored as given; null values are kept in the
      // map.
      params.put("memID", memID);
      params.put("fbBizToken", fbBizToken);
      super.setMessageBody(params);
      super.setResultClass(NXToyResult.class);
   }
}
