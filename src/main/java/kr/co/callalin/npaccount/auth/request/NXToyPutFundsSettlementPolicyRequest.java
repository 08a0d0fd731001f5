/*
 * Builds an NPSN-encrypted POST request to /sdk/putFundsSettlementPolicy.nx. The body carries mcc
 * and mnc as integers plus a birth string, and the reply is parsed as
 * NXToyFundsSettlementPolicyResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;

public class NXToyPutFundsSettlementPolicyRequest extends NXToyBoltRequest {
   public NXToyPutFundsSettlementPolicyRequest(int mcc, int mnc, String birth) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/putFundsSettlementPolicy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("mcc", mcc);
      params.put("mnc", mnc);
      // birth is passed through as a string; its format is neither checked nor converted here.
      params.put("birth", birth);
      super.setMessageBody(params);
      super.setResultClass(NXToyFundsSettlementPolicyResult.class);
   }
}
