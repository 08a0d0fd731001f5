/*
 * Describes the entry call, sent with an mcc and an mnc. It carries the same two parameters as the
 * country lookup but uses NPSN crypto instead of COMMON.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;

/**
 * POST to /sdk/enterToy.nx with NPSN crypto: enters the service with the mobile network's country
 * codes; the answer carries the service's settings, terms, banners, maintenance and plates, and
 * the state of the session's token.
 */
public class NXToyEnterRequest extends NXToyBoltRequest {
   public NXToyEnterRequest(int mcc, int mnc) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/enterToy.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // The ints are boxed to Integer in the raw map. The keys "mcc" and "mnc" are the same ones
      // the country lookup sends.
      params.put("mcc", mcc);
      params.put("mnc", mnc);
      super.setMessageBody(params);
      super.setResultClass(NXToyEnterResult.class);
   }
}
