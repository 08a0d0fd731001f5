/*
 * Describes a batch lookup of npsns for several member IDs of one member type in one service,
 * using NPSN crypto.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyNPSNsResult;

/**
 * POST to /sdk/getNPSNs.nx with NPSN crypto: the npsns of a list of member IDs of one member type
 * in a service, in the order of the IDs.
 */
public class NXToyGetNPSNsRequest extends NXToyBoltRequest {
   public NXToyGetNPSNsRequest(int memType, ArrayList<String> memIDs, int svcID) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getNPSNs.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // The list goes into the body as a single "memIDs" entry next to "svcID" and "memType". An
      // empty list is sent as it is, because nothing here checks it.
      HashMap<String, Object> params = new HashMap<>();
      params.put("svcID", svcID);
      params.put("memType", memType);
      params.put("memIDs", memIDs);
      super.setMessageBody(params);
      super.setResultClass(NXToyNPSNsResult.class);
   }
}
