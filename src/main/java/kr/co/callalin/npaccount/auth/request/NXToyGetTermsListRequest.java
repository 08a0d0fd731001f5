/*
 * Builds a POST request to /sdk/getTermsList.nx that sends a method string and a terms API
 * version. It uses the COMMON crypto type in both directions rather than NPSN, and the reply is
 * parsed as NXToyTermsListResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;

public class NXToyGetTermsListRequest extends NXToyBoltRequest {
   /**
    * Candidate values for the method argument; nothing in the constructor enforces them.
    */
   public static final String METHOD_APP = "app";
   public static final String METHOD_BASEPLATE = "baseplate";

   public NXToyGetTermsListRequest(String method, int termsApiVer) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getTermsList.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("method", method);
      params.put("termsApiVer", termsApiVer);
      super.setMessageBody(params);
      super.setResultClass(NXToyTermsListResult.class);
   }
}
