/*
 * Describes the fetch of the service's settings with COMMON crypto. Everything is fixed in the
 * constructor, which takes no arguments, and the answer is read into NXToyServiceInfoResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyServiceInfoResult;

/**
 * POST to /sdk/getSvcInfo.nx with COMMON crypto and no parameters of its own: the service's
 * settings.
 */
public class NXToyGetSvcInfoRequest extends NXToyBoltRequest {
   public NXToyGetSvcInfoRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getSvcInfo.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      // An empty map, since the request has nothing of its own to send.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyServiceInfoResult.class);
   }
}
