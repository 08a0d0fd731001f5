/*
 * Describes the withdrawal call. The constructor takes nothing and fixes the path, NPSN crypto, an
 * empty body and NXToyUnregisterResult, which is tagged UnregisterSVC.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import kr.co.callalin.npaccount.auth.result.NXToyUnregisterResult;

import java.util.HashMap;

/**
 * POST to /sdk/unregisterSVC.nx with NPSN crypto and no parameters of its own. Withdraws the session's user from the service.
 */
public class NXToyUnregisterRequest extends NXToyBoltRequest {
   public NXToyUnregisterRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/unregisterSVC.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // No parameters: the body is an empty map, like the logout's.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyUnregisterResult.class);
   }
}
