/*
 * Describes the call that has the server encrypt a Google account's e-mail and name. Unlike most
 * requests here it uses COMMON crypto, and it answers with the same result class as the real-name
 * encryption call.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

/**
 * POST to /sdk/encryptForJoinNXKWithGPlus.nx with COMMON crypto: the Google account's email and
 * name, encrypted by the server for the web account's join page ("appcrypt").
 */
public class NXToyEncryptForJoinNXKWithGPlusRequest extends NXToyBoltRequest {
   public NXToyEncryptForJoinNXKWithGPlusRequest(String email, String nickname) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/encryptForJoinNXKWithGPlus.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      // Two entries, "email" and "nickname", taken as given; nothing here checks them for null or
      // empty.
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("email", email);
      params.put("nickname", nickname);
      super.setMessageBody(params);
      super.setResultClass(NXToyNXKEncryptResult.class);
   }
}
