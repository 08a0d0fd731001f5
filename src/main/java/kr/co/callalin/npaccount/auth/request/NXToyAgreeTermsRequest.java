/*
 * Builds a POST request whose body holds termsApiVer and one small map per term. The public
 * constructor and subclasses all go through the path constructor, which sets the method, path,
 * NPSN crypto and headers before the body.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.session.model.NXToyTerm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyAgreeTermResult;

/**
 * POST to /sdk/agreeTerms.nx with NPSN crypto: the user's answer to each term (its id and isAgree,
 * without its texts). The answer carries the agreement time and a new npToken.
 */
public class NXToyAgreeTermsRequest extends NXToyBoltRequest {
   public NXToyAgreeTermsRequest(int termsApiVer, List<NXToyTerm> terms) {
      this("/sdk/agreeTerms.nx", termsApiVer, terms);
      super.setResultClass(NXToyAgreeTermResult.class);
   }

   /**
    * Package-private so a subclass in this package can reuse the body building with another
    * endpoint. It sets no result class, so every caller must set one.
    */
   NXToyAgreeTermsRequest(String path, int termsApiVer, List<NXToyTerm> terms) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI(path);
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      List<Map<String, Object>> answers = new ArrayList<>();
      // An empty list sends an empty terms array rather than failing, while a null list throws
      // NullPointerException here.
      for (NXToyTerm term : terms) {
         Map<String, Object> answer = new HashMap<>();
         answer.put("termID", term.termID);
         answer.put("isAgree", term.isAgree);
         answers.add(answer);
      }
      HashMap<String, Object> params = new HashMap<>();
      params.put("termsApiVer", termsApiVer);
      params.put("terms", answers);
      super.setMessageBody(params);
   }
}
