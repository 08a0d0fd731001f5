/*
 * Collects access tokens from a list of NPAuthPlugin objects by chaining getAccessToken calls.
 * Each callback handles one plugin, then asks the next one with this same listener, and once every
 * plugin has answered, the filled NXAuthTokenResult goes to the stored listener. A plugin that
 * fails adds no entry, so the list may hold fewer tokens than there are plugins. The caller starts
 * the chain on the first plugin.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXAuthTokenResult;
import kr.co.callalin.npaccount.auth.result.model.NXAuthToken;
import kr.co.callalin.toy.listener.NPListener;

public class TokenCollectListener
  implements NPAuthListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPListener listener;
  final ArrayList plugins;
  /**
   * Number of callbacks received so far, which is also the position of the plugin that answered
   * last.
   */
  private int pluginIndex;
  final NXAuthTokenResult tokenResult;

  public TokenCollectListener(NXToyAuthManager paramNXToyAuthManager, NXAuthTokenResult paramNXAuthTokenResult, ArrayList paramArrayList, Activity paramActivity, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.tokenResult = paramNXAuthTokenResult;
    this.plugins = paramArrayList;
    this.activity = paramActivity;
    this.listener = paramNPListener;
    this.pluginIndex = 0;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    // The Bundle is read only on code 0, so a null Bundle on failure is never dereferenced.
    if (paramInt == 0)
    {
      NXAuthToken localNXAuthToken = new NXAuthToken();
      localNXAuthToken.sns = paramBundle.getString("KEY_SNS_NAME");
      localNXAuthToken.accessToken = paramBundle.getString("KEY_ACCESSTOKEN");
      localNXAuthToken.secretToken = paramBundle.getString("KEY_SECRETTOKEN");
      this.tokenResult.result.list.add(localNXAuthToken);
    }
    // ask the next plugin in turn; report once every plugin has answered
    this.pluginIndex = (1 + this.pluginIndex);
    // Example: with two plugins where the first fails and the second succeeds, the list ends with
    // one token, and the listener is called after the second callback.
    if (this.pluginIndex != this.plugins.size())
    {
      ((NPAuthPlugin)this.plugins.get(this.pluginIndex)).getAccessToken(this.activity, this);
      return;
    }
    this.listener.onResult(this.tokenResult);
  }
}
