/*
 * Describes the call that takes a phone number back out of the collection policy. Its answer is
 * read into the same result class as the phone-number policy lookup.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;

/**
 * POST to /sdk/deletePhoneNumberPolicy.nx with NPSN crypto: withdraws the phone number from the phone-number collection policy.
 */
public class NXToyDeletePhoneNumberPolicyRequest extends NXToyBoltRequest {
   public NXToyDeletePhoneNumberPolicyRequest(String phoneNumber) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/deletePhoneNumberPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // A raw HashMap, so it takes any value type. Its single entry is the number under
      // "phoneNumber", passed as given, null included.
      HashMap params = new HashMap();
      params.put("phoneNumber", phoneNumber);
      super.setMessageBody(params);
      super.setResultClass(NXToyPhoneNumberPolicyResult.class);
   }
}
