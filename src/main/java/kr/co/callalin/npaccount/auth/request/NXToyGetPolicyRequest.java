/*
 * Builds an NPSN-encrypted POST request to /sdk/getPolicy.nx carrying mcc, mnc and a policy type
 * string, with the reply parsed as NXToyPolicyResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;

public class NXToyGetPolicyRequest extends NXToyBoltRequest {
   /**
    * Predefined values for the constructor's type argument. The constructor does not check that
    * type is one of them and sends any string, including null, as given.
    */
   public static final String TYPE_POLICY_PURCHASE = "purchase";
   public static final String TYPE_POLICY_SIGNIN = "signin";
   public static final String TYPE_POLICY_SIGNUP = "signup";
   public static final String TYPE_POLICY_TERMS = "terms";

   public NXToyGetPolicyRequest(int mcc, int mnc, String type) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("mcc", mcc);
      params.put("mnc", mnc);
      params.put("type", type);
      super.setMessageBody(params);
      super.setResultClass(NXToyPolicyResult.class);
   }
}
