/*
 * Describes a GET of the e-mail account's user info. Unlike the other requests, it sets no crypto
 * types and no body, and it authorizes through a header instead.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyEmailUserInfoResult;

/**
 * GET /auth/me.nx without crypto: the email account's user info, authorized by the session's
 * npToken as a bearer token.
 */
public class NXToyGetEmailUserInfoRequest extends NXToyBoltRequest {
   public NXToyGetEmailUserInfoRequest(String npToken) {
      super.setMethod(NXToyRequestMethod.GET);
      super.addPathToURI("/auth/me.nx");
      super.setRequestHeader();
      Map<String, Object> header = new HashMap<String, Object>();
      // Built by plain string concatenation, so a null npToken yields the value "Bearer null" and
      // nothing here rejects it.
      header.put("Authorization", "Bearer " + npToken);
      super.putMessageHeader(header);
      super.setResultClass(NXToyEmailUserInfoResult.class);
   }
}
