/*
 * Describes the country lookup for a mobile network. It sends the same mcc and mnc keys as the
 * entry call but with COMMON crypto, and reads the answer into NXToyCountryResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyCountryResult;

/**
 * POST to /sdk/getCountry.nx with the fixed-key crypto: the country of the mobile network.
 */
public class NXToyGetCountryRequest extends NXToyBoltRequest {
   public NXToyGetCountryRequest(int mcc, int mnc) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getCountry.nx");
      // COMMON is used both ways and is set before setRequestHeader, like the crypto types of the
      // NPSN requests.
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("mcc", mcc);
      params.put("mnc", mnc);
      super.setMessageBody(params);
      super.setResultClass(NXToyCountryResult.class);
   }
}
