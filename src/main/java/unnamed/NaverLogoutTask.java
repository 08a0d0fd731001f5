/*
 * Logs the user out of Naver and deletes the stored token on an AsyncTask background thread.
 * Failures are only logged at debug level, and no listener is told the outcome.
 */
package unnamed;

import android.os.AsyncTask;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.naver.NPNaverChannel;

public class NaverLogoutTask
    extends AsyncTask<Void, Void, Void>
{
  final NPNaverChannel channel;

  /**
   * Private, so instances come only from the two-argument constructor below.
   */
  private NaverLogoutTask(NPNaverChannel channel)
  {
    this.channel = channel;
  }

  // The handler argument is not used; this only forwards to the private constructor.
  public NaverLogoutTask(NPNaverChannel channel, NaverLoginHandler handler)
  {
    this(channel);
  }

  @Override
  protected Void doInBackground(Void[] params) {
    return logout(params);
  }

  protected Void logout(Void... params) {
    boolean isSuccessLogoutAndDeleteToken = NPNaverChannel.getOAuthLogin(this.channel).logoutAndDeleteToken(NPNaverChannel.getLogoutContext(this.channel));

    // A false result triggers logging of the last error code and description; the task returns
    // null either way.
    if (!isSuccessLogoutAndDeleteToken) {
      NXLog.debug("errorCode:" + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(NPNaverChannel.getLogoutErrorCodeContext(this.channel)));
      NXLog.debug("errorDesc:" + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(NPNaverChannel.getLogoutErrorDescContext(this.channel)));
    }
    return null;
  }
}
