/*
 * Describes the lookup of the phone-number collection policy. It takes no input, and its answer
 * uses the same result class as the phone-number policy deletion.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;

/**
 * POST to /sdk/getPhoneNumberPolicy.nx with NPSN crypto: the user's phone-number collection policy (type 1).
 */
public class NXToyGetPhoneNumberPolicyRequest extends NXToyBoltRequest {
   public NXToyGetPhoneNumberPolicyRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getPhoneNumberPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // Empty body, since the constructor takes no arguments; NPSN crypto is used both ways, as
      // set above.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyPhoneNumberPolicyResult.class);
   }
}
