/*
 * Builds a POST request to /sdk/getTerms.nx that encrypts with COMMON but reads the reply with no
 * decryption, parsed as NXToyTermResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyTermResult;

public class NXToyGetTermsRequest extends NXToyBoltRequest {
   public NXToyGetTermsRequest(int termID) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getTerms.nx");
      // A termID of zero or below sets no message body at all. For example, new
      // NXToyGetTermsRequest(0) posts without a termID field, while 7 sends termID 7.
      if (termID > 0) {
         HashMap params = new HashMap();
         params.put("termID", termID);
         super.setMessageBody(params);
      }

      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.NONE;
      super.setRequestHeader();
      super.setResultClass(NXToyTermResult.class);
   }
}
