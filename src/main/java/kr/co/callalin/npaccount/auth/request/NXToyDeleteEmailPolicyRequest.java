/*
 * Describes the call that takes an e-mail back out of the collection policy. Its one parameter is
 * the e-mail, and its answer uses the same result class as the e-mail policy lookup.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyEmailPolicyResult;

/**
 * POST to /sdk/deleteEmailPolicy.nx with NPSN crypto: withdraws the e-mail from the e-mail collection policy.
 */
public class NXToyDeleteEmailPolicyRequest extends NXToyBoltRequest {
   public NXToyDeleteEmailPolicyRequest(String email) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/deleteEmailPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // Sent under the key "email". A null e-mail still goes into the map, since HashMap accepts
      // null values.
      params.put("email", email);
      super.setMessageBody(params);
      super.setResultClass(NXToyEmailPolicyResult.class);
   }
}
