/*
 * Describes the npsn lookup for a login, sent with COMMON crypto. The constructor decides what
 * goes in the body: the user ID for every member type except 9999, and the password, which is
 * replaced by an HMAC-SHA256 hex digest for member type 1 when the ID holds "@".
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.util.NXCrypto.NXCrypto;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

/**
 * POST to /sdk/getNPSN.nx with COMMON crypto: the npsn that an account of a login type holds,
 * before signing in with it.
 */
public class NXToyGetNPSNRequest extends NXToyBoltRequest {
   public NXToyGetNPSNRequest(String userID, String passwd, int memType, String uuid, String uuid2) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/getNPSN.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // Member type 9999 sends no "userID" key at all, rather than an empty one. For example,
      // memType 9999 sends only passwd, uuid, uuid2 and memType.
      if(memType != 9999) {
         params.put("userID", userID);
      }
      String password = passwd;
      // e-mail accounts send an HMAC of the password instead of the plain value
      if(memType == 1 && userID.contains("@")) {
         try {
            password = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", passwd);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      params.put("passwd", password);
      params.put("uuid", uuid);
      params.put("uuid2", uuid2);
      params.put("memType", memType);
      super.setMessageBody(params);
      super.setResultClass(NXToyNpsnResult.class);
   }
}
