/*
 * Builds an NPSN-encrypted POST request to /sdk/putPhoneNumberPolicy.nx sending one phoneNumber
 * field, with the reply parsed as NXToyPhoneNumberPolicyResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;

public class NXToyPutPhoneNumberPolicyRequest extends NXToyBoltRequest {
   public NXToyPutPhoneNumberPolicyRequest(String phoneNumber) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/putPhoneNumberPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // The number is sent exactly as the caller passes it, with no normalising or validation in
      // this constructor.
      params.put("phoneNumber", phoneNumber);
      super.setMessageBody(params);
      super.setResultClass(NXToyPhoneNumberPolicyResult.class);
   }
}
