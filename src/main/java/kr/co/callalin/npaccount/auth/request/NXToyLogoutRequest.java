/*
 * Describes the logout call. The constructor takes nothing and fixes the path, NPSN crypto, an
 * empty body and the result class NXToyLogoutResult, which is tagged Logout.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import kr.co.callalin.npaccount.auth.result.NXToyLogoutResult;

import java.util.HashMap;

/**
 * POST to /sdk/logoutSVC.nx with NPSN crypto and no parameters of its own. Logs the session out of the service.
 */
public class NXToyLogoutRequest extends NXToyBoltRequest {
   public NXToyLogoutRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/logoutSVC.nx");
      // The crypto types are set before setRequestHeader, as in the other requests.
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyLogoutResult.class);
   }
}
