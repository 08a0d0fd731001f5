/*
 * Describes the call that asks the server to encrypt the logged-in web account. It shares
 * NXToyNXKEncryptResult with the Google join encryption but, unlike that call, uses NPSN crypto.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

/**
 * POST to /sdk/encryptForNXKRealNameAuthentication.nx with the caller's npToken and no parameters
 * of its own: the logged-in web account, encrypted by the server for the real-name check page
 * ("appcrypt").
 */
public class NXToyEncryptForNXKRealNameAuthenticationRequest extends NXToyBoltRequest {
   public NXToyEncryptForNXKRealNameAuthenticationRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/encryptForNXKRealNameAuthentication.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      // The body is an empty map; the constructor takes no arguments that could fill it.
      super.setMessageBody(new HashMap());
      super.setResultClass(NXToyNXKEncryptResult.class);
   }
}
