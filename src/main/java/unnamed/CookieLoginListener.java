/*
 * Chains two steps. It receives a cookie result and, on success, fetches an access token with that
 * cookie and the stored cookies. It then saves the token on the NPLegoIdAccessToken instance and
 * forwards the outcome to the wrapped listener. A nonzero code from either step is passed through
 * unchanged.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;

public class CookieLoginListener
  implements NPAuthListener
{
  final NPAuthListener listener;
  final NPLegoIdAccessToken accessToken;
  /**
   * A second cookie string, passed along with the one taken from the result bundle.
   */
  final String cookies;
  
  public CookieLoginListener(NPLegoIdAccessToken accessToken, NPAuthListener listener, String cookies)
  {
    this.accessToken = accessToken;
    this.listener = listener;
    this.cookies = cookies;
  }
  
  @Override
  public void onResult(int errorCode, String errorMsg, Bundle resultData)
  {
    // listener is dereferenced without a null check here and in AccessTokenCallback, so it must be
    // non-null.
    if (errorCode != 0)
    {
      this.listener.onResult(errorCode, errorMsg, resultData);
      return;
    }
    // On success resultData must be non-null and hold the key that CookiesCallback writes.
    String playerCookieValue = resultData.getString("key_legoId_cookies");
    NPLegoIdAccessToken.fetchAccessTokenInfoFor(this.accessToken, playerCookieValue, this.cookies, new AccessTokenCallback());
  }
  
  private class AccessTokenCallback
    implements NPAuthListener
  {
    private AccessTokenCallback()
    {
    }
    
    @Override
    public void onResult(int errorCode, String errorMsg, Bundle resultData)
    {
      if (errorCode == 0)
      {
        // The token is stored before the listener is told, so the listener can already read it.
        NPLegoIdAccessToken.setAccessToken(CookieLoginListener.this.accessToken, resultData.getString("KEY_ACCESSTOKEN"));
        
        CookieLoginListener.this.listener.onResult(errorCode, errorMsg, resultData);
      }
      else
      {
        CookieLoginListener.this.listener.onResult(errorCode, errorMsg, resultData);
      }
    }
  }
}
