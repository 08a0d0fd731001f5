/*
 * Handles the Naver OAuth login outcome for a channel and reports it to the channel's listener. On
 * success it reads the access token and returns it with a "Bearer " prefix and a fixed id. On
 * failure it reads the last error code and description and picks either a cancel code or a failure
 * code. Each value is read from the channel's OAuthLogin with its own context getter.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import kr.co.callalin.android.sns.naver.NPNaverChannel;

public class NaverLoginHandler
    extends OAuthLoginHandler {
  final NPNaverChannel channel;

  public NaverLoginHandler(NPNaverChannel channel) {
    this.channel = channel;
  }

  @Override
  public void run(boolean success) {

    if (success) {
      String accessToken = NPNaverChannel.getOAuthLogin(this.channel).getAccessToken(NPNaverChannel.getAccessTokenContext(this.channel));
      NPNaverChannel.getOAuthLogin(this.channel).getRefreshToken(NPNaverChannel.getRefreshTokenContext(this.channel));
      NPNaverChannel.getOAuthLogin(this.channel).getExpiresAt(NPNaverChannel.getExpiresAtContext(this.channel));
      NPNaverChannel.getOAuthLogin(this.channel).getTokenType(NPNaverChannel.getTokenTypeContext(this.channel));

      Bundle bundle = new Bundle();
      // A fixed id, not a user id; the same string is returned for every Naver login.
      bundle.putString("KEY_ID", "NAVER_CHANNEL_LOGIN");
      // Prefixed for use as an Authorization header value, e.g. token "abc" becomes "Bearer abc".
      bundle.putString("KEY_ACCESSTOKEN", "Bearer " + accessToken);

      NXLog.debug("NAVER OAuthLoginSuccess");
      // The listener is called without a null check, so the channel must have one set.
      NPNaverChannel.getListener(this.channel).onResult(0, "", bundle);
    } else {
      String errorCode = NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(NPNaverChannel.getLastErrorCodeContext(this.channel)).getCode();
      String errorDesc = NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(NPNaverChannel.getLastErrorDescContext(this.channel));

      NXLog.debug("NAVER OAuthLoginFailed errorCode:" + errorCode + ", errorDesc:" + errorDesc);
      // Both a user cancel and a refused authorization count as cancellation; any other code, null
      // included, is a plain failure.
      if (("user_cancel".equals(errorCode)) || ("access_denied".equals(errorCode))) {
        NPNaverChannel.getListener(this.channel).onResult(NXToyErrorCode.NAVERCHN_LOGIN_USER_CANCELED.getCode(),
            "naver errcode " + errorCode + " errdesc" + errorDesc, null);
      } else {

        NPNaverChannel.getListener(this.channel).onResult(NXToyErrorCode.NAVERCHN_LOGIN_FAILED.getCode(),
            "naver errcode " + errorCode + " errdesc" + errorDesc, null);
      }
    }
  }
}
