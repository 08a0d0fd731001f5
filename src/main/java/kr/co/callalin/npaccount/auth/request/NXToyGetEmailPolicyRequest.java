/*
 * Describes the lookup of the e-mail collection policy. It takes no input, and its answer uses the
 * same result class as the e-mail policy deletion.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyEmailPolicyResult;

/**
 * POST to /sdk/getEmailPolicy.nx with NPSN crypto: the user's e-mail collection policy (type 2).
 */
public class NXToyGetEmailPolicyRequest extends NXToyBoltRequest {
   public NXToyGetEmailPolicyRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getEmailPolicy.nx");
      // NPSN crypto is used both ways and is set before setRequestHeader.
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // Empty body: the request has no parameters of its own.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyEmailPolicyResult.class);
   }
}
