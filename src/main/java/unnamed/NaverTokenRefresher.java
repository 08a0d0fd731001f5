package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.naver.NPNaverChannel;

/**
 * Refreshes the Naver access token when run and reports to an optional listener. A new token comes
 * back with a "Bearer " prefix under KEY_ACCESSTOKEN. A null token becomes NAVERCHN_TOKEN_EXPIRED,
 * with the last error code and description as the message.
 */
public class NaverTokenRefresher
    implements Runnable
{
  final Context context;
  final NPNaverChannel channel;
  final NPAuthListener listener;

  public NaverTokenRefresher(NPNaverChannel channel, Context context, NPAuthListener listener)
  {
    this.channel = channel;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // The refresh runs inline in run(), so it occupies whichever thread executes this Runnable.
    String refreshAccessToken = NPNaverChannel.getOAuthLogin(this.channel).refreshAccessToken(this.context);

    // null is the only failure checked; any non-null string, even an empty one, is reported as
    // success.
    if (refreshAccessToken == null) {
      if (this.listener != null) {
        this.listener.onResult(NXToyErrorCode.NAVERCHN_TOKEN_EXPIRED.getCode(), NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(this.context) + " " + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(this.context), null);
      }
    }
    else if (this.listener != null)
    {
      Bundle bundle = new Bundle();
      bundle.putString("KEY_ACCESSTOKEN", "Bearer " + refreshAccessToken);
      // The success message is null; only the bundle carries data.
      this.listener.onResult(0, null, bundle);
    }
  }
}
