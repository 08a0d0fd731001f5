/*
 * Builds a COMMON-encrypted POST request to /sdk/recoverUser.nx whose reply is parsed as
 * NXToyLoginResult, the same result type as sign-in. The body holds userID, passwd, uuid, memType
 * and termsApiVer. Depending on memType, userID may be dropped and passwd may be replaced by a hex
 * HMAC-SHA256 digest.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.util.NXCrypto.NXCrypto;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class NXToyRecoverUserRequest extends NXToyBoltRequest {
   public NXToyRecoverUserRequest(String userID, String passwd, int memType, String uuid, int termsApiVer) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/recoverUser.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      // When memType is 9999, the userID key is omitted; every other memType sends it, even if it
      // is null.
      if(memType != 9999) {
         params.put("userID", userID);
      }

      // e-mail accounts send an HMAC of the password instead of the plain value
      String password;
      // Hashing needs memType 1 and a userID containing '@'. userID is dereferenced here, so a
      // null userID with memType 1 throws. If hashing throws, the plain passwd is sent instead.
      if(memType == 1 && userID.contains("@")) {
         try {
            password = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", passwd);
         } catch (Exception e) {
            e.printStackTrace();
            password = passwd;
         }
      } else {
         password = passwd;
      }

      params.put("passwd", password);
      params.put("uuid", uuid);
      params.put("memType", memType);
      params.put("termsApiVer", termsApiVer);
      super.setMessageBody(params);
      super.setResultClass(NXToyLoginResult.class);
   }
}
