/*
 * Builds a POST request to /sdk/getPolicyList.nx. The body carries the given mcc and mnc values
 * and uses the NPSN crypto type in both directions. The base request is told to parse the reply as
 * NXToyGetPolicyListResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;

public class NXToyGetPolicyListRequest extends NXToyBoltRequest {
   private int mobileCountryCode;
   private int mobileNetworkCode;

   public NXToyGetPolicyListRequest(int mcc, int mnc) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getPolicyList.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // The int arguments are autoboxed to Integer when they are put in the raw HashMap.
      HashMap params = new HashMap();
      params.put("mcc", mcc);
      params.put("mnc", mnc);
      super.setMessageBody(params);
      super.setResultClass(NXToyGetPolicyListResult.class);
   }
}
