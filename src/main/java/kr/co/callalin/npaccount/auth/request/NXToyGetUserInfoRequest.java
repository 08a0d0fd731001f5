/*
 * Builds an NPSN-encrypted POST request to /sdk/getUserInfo.nx, with the reply parsed as
 * NXToyUserInfoResult. It normalises its two optional inputs differently before placing them in
 * the body.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

public class NXToyGetUserInfoRequest extends NXToyBoltRequest {
   public NXToyGetUserInfoRequest(String memToken, String adid) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getUserInfo.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      String adidValue = adid;
      // A null adid becomes an empty string, so the adid key is always present in the body.
      if(adid == null) {
         adidValue = "";
      }

      // memToken is left out of the body entirely when null, unlike adid, which is kept as an
      // empty value.
      if(memToken != null) {
         params.put("memToken", memToken);
      }

      params.put("adid", adidValue);
      super.setMessageBody(params);
      super.setResultClass(NXToyUserInfoResult.class);
   }
}
