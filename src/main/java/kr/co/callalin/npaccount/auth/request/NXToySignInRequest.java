/*
 * Builds a COMMON-encrypted POST request to /sdk/signIn.nx whose reply is parsed as
 * NXToyLoginResult. The npsn goes into the message header. Credentials, device IDs, memType,
 * termsApiVer and a nested optional map of device and account details go into the body. memType
 * and whether userID is a valid e-mail decide whether userID is sent and whether passwd is plain
 * or hashed.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXStringUtil;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class NXToySignInRequest extends NXToyBoltRequest {
   public NXToySignInRequest(String npsn, String userID, String passwd, String uuid, String uuid2, int memType, int termsApiVer, NXToyRequestOptionalBody optionalBody) {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/signIn.nx");
      this.encryptType = NXToyCryptoType.COMMON;
      this.decryptType = NXToyCryptoType.COMMON;
      super.setRequestHeader();
      HashMap params = new HashMap();
      params.put("npsn", npsn);
      // params is then rebound to a new map, so npsn stays out of the body and the header map is
      // not touched again.
      super.putMessageHeader(params);
      params = new HashMap();
      String value = passwd;
      // Guest logins omit userID; every memType sends passwd.
      if(memType != NXToyLoginType.LoginTypeGuest.getValue()) {
         params.put("userID", userID);
         value = passwd;
      }

      // e-mail accounts send an HMAC of the password instead of the plain value
      if(memType == NXToyLoginType.LoginTypeNXCom.getValue() && NXStringUtil.isValidEmail(userID)) {
         try {
            value = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", passwd);
         } catch (Exception e) {
            e.printStackTrace();
            value = passwd;
         }
      }

      params.put("passwd", value);
      params.put("uuid", uuid);
      params.put("uuid2", uuid2);
      params.put("memType", memType);
      params.put("termsApiVer", termsApiVer);
      // optionalBody must be non-null because its getters are called directly. The device, name,
      // email and fbBizToken keys are always present, even when their values are null.
      HashMap optional = new HashMap();
      optional.put("device", optionalBody.getDeviceModelName());
      optional.put("name", optionalBody.getDeviceName());
      optional.put("email", optionalBody.getEmailId());
      optional.put("fbBizToken", optionalBody.getFbBizToken());
      value = optionalBody.getMapClientMetadata();
      // mapClientMetadata is added only when it is non-null and non-empty, so an empty string is
      // dropped. value is reused here and no longer holds the password.
      if(value != null && value.length() > 0) {
         optional.put("mapClientMetadata", value);
      }

      params.put("optional", optional);
      super.setMessageBody(params);
      super.setResultClass(NXToyLoginResult.class);
   }
}
