/*
 * Describes one call that asks for the gcid join code. The constructor alone sets it up, and
 * nothing else has to happen before it is sent.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyCreateMGTokenForGcidResult;

/**
 * POST to /sdk/createMGTokenForGcid.nx with NPSN crypto: the server issues the code with which
 * another device's game-center id joins the logged-in game-center account.
 */
public class NXToyCreateMGTokenForGcidRequest extends NXToyBoltRequest {
   public NXToyCreateMGTokenForGcidRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/createMGTokenForGcid.nx");
      // The crypto types are chosen before setRequestHeader runs, which is the order every request
      // here keeps.
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // An empty map: the request has no parameters of its own to send.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyCreateMGTokenForGcidResult.class);
   }
}
