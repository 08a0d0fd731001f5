/*
 * Reuses the parent's POST body of termsApiVer plus each term's id and answer, changing only the
 * endpoint path and the result class the response is read into.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXPAgreeTermsWithoutUpdateToyTokenResult;

/**
 * POST to /sdk/agreeTermsWithoutUpdateToyToken.nx: the same answers as NXToyAgreeTermsRequest,
 * recorded without renewing the session's token.
 */
public class NXPAgreeTermsWithoutUpdateToyTokenRequest extends NXToyAgreeTermsRequest {
   public NXPAgreeTermsWithoutUpdateToyTokenRequest(int termsApiVer, List<NXToyTerm> terms) {
      super("/sdk/agreeTermsWithoutUpdateToyToken.nx", termsApiVer, terms);
      // This call is required because the path constructor never sets a result class; only the
      // parent's public constructor does.
      super.setResultClass(NXPAgreeTermsWithoutUpdateToyTokenResult.class);
   }
}
