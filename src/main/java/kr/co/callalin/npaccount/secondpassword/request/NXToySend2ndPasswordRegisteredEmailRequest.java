/*
 * Request that sends the registration e-mail again and carries no parameters. Its constructor sets
 * the method, the path, NPSN crypto, the header, the body and the result type, in that order.
 */
package kr.co.callalin.npaccount.secondpassword.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.secondpassword.result.NXToySendSecondPasswordRegisteredEmailResult;

/**
 * POST to /sdk/send2ndPasswordRegisteredEmail.nx with NPSN crypto: sends the mail that confirms the registration again.
 */
public class NXToySend2ndPasswordRegisteredEmailRequest extends NXToyBoltRequest {
   public NXToySend2ndPasswordRegisteredEmailRequest() {
      super.setMethod(NXToyRequestMethod.POST);
      super.addPathToURI("/sdk/send2ndPasswordRegisteredEmail.nx");
      this.encryptType = NXToyCryptoType.NPSN;
      this.decryptType = NXToyCryptoType.NPSN;
      super.setRequestHeader();
      HashMap<String, Object> params = new HashMap<>();
      // The body is empty, so the server gets no address here and the request names no recipient
      // of its own.
      super.setMessageBody(params);
      super.setResultClass(NXToySendSecondPasswordRegisteredEmailResult.class);
   }
}
