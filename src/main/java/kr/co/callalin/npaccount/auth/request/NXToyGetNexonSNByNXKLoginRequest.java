/*
 * Describes the lookup of a web account's serial number from its id and password, using COMMON
 * crypto. The path is built once from the class name, and the password is replaced by an
 * HMAC-SHA256 hex digest whenever the id holds "@".
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.util.NXCrypto.NXCrypto;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;

/**
 * POST with COMMON crypto: the web account's serial number for its id and password. An id with
 * "@" sends the password's HMAC, as the sign-in does.
 */
public class NXToyGetNexonSNByNXKLoginRequest extends NXToyBoltRequest {

   /** The API path, named after the request: "/sdk/get" + the class name between "NXToyGet" and "Request" + ".nx". */
   public static final String PATH = "/sdk/g" + NXToyGetNexonSNByNXKLoginRequest.class.getSimpleName().replaceAll("^NXToyG|Request$", "") + ".nx";

   public NXToyGetNexonSNByNXKLoginRequest(String userID, String passwd, String uuid) {
      super.setMethod(NXToyRequestMethod.POST);
      // PATH is "/sdk/g" plus the simple name with a leading "NXToyG" and a trailing "Request"
      // removed. NXToyGetNexonSNByNXKLoginRequest becomes "etNexonSNByNXKLogin", so the path is
      // "/sdk/getNexonSNByNXKLogin.nx". Renaming the class changes the path.
      super.addPathToURI(PATH);
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      String value = passwd;
      // Unlike the npsn lookup, no member type is checked here, so any id containing "@" is
      // hashed. A null userID throws at this line.
      if (userID.contains("@")) {
         try {
            value = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", passwd);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("userID", userID);
      params.put("passwd", value);
      params.put("uuid", uuid);
      super.setMessageBody(params);
      super.setResultClass(NXToyNexonSNResult.class);
   }
}
