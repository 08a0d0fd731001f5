/*
 * Logout hook that clears the stored access token of the given NPLegoIdAccessToken when the
 * request manager signals a logout.
 */
package unnamed;

import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class LogoutCallback implements NPLegoIdReqeustManager.LegoIdLogoutListener {
  final NPLegoIdAccessToken accessToken;

  public LogoutCallback(NPLegoIdAccessToken accessToken) {
    this.accessToken = accessToken;
  }

  @Override
  public void onLogout() {
    NPLegoIdAccessToken.clearToken(this.accessToken);
  }
}
