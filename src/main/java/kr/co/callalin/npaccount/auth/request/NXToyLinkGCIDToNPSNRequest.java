/*
 * Builds a POST request to /sdk/linkGCID2NPSN.nx that sends one gcId, with the reply parsed as
 * NXToyLinkGCIDToNPSNResult. Unlike NXToyIsNewGCIDRequest, which sends the same field under
 * COMMON, this call uses the NPSN crypto type in both directions.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLinkGCIDToNPSNResult;

public class NXToyLinkGCIDToNPSNRequest extends NXToyBoltRequest {
   public NXToyLinkGCIDToNPSNRequest(String gcId) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/linkGCID2NPSN.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("gcId", gcId);
      super.setMessageBody(params);
      super.setResultClass(NXToyLinkGCIDToNPSNResult.class);
   }
}
