/*
 * Queries a list of NPAuthPlugin objects one at a time to build a connection-status list. Each
 * onResult call records a status for the plugin at pluginIndex, advances the index, and calls the
 * next plugin's isConnect with this same listener, so the plugins answer strictly in sequence.
 * When the index reaches the list size, the filled NXAuthConnectionStatusListResult goes to the
 * stored listener. The caller must start the chain by calling isConnect on the first plugin, and
 * the list must not be empty for get(0) to succeed.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXAuthConnectionStatusListResult;
import kr.co.callalin.npaccount.auth.result.model.NXAuthConnectionStatus;
import kr.co.callalin.toy.listener.NPListener;

public class ConnectionStatusListener
  implements NPAuthListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPListener listener;
  final ArrayList plugins;
  /**
   * Position of the plugin whose answer the next onResult belongs to; starts at 0 and rises by one
   * per callback.
   */
  private int pluginIndex;
  final NXAuthConnectionStatusListResult statusResult;

  public ConnectionStatusListener(NXToyAuthManager paramNXToyAuthManager, ArrayList paramArrayList, NXAuthConnectionStatusListResult paramNXAuthConnectionStatusListResult, Activity paramActivity, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.plugins = paramArrayList;
    this.statusResult = paramNXAuthConnectionStatusListResult;
    this.activity = paramActivity;
    this.listener = paramNPListener;
    this.pluginIndex = 0;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    NXAuthConnectionStatus localNXAuthConnectionStatus = new NXAuthConnectionStatus();
    // The name comes from pluginIndex, not from the callback, so callbacks must arrive in the
    // order the queries were made.
    localNXAuthConnectionStatus.name = ((NPAuthPlugin)this.plugins.get(this.pluginIndex)).getServiceName();
    // connected only if the plugin reports success and the service is enabled
    if (localNXAuthConnectionStatus.name.equals("facebook"))
    {
      localNXAuthConnectionStatus.type = NXToyLoginType.LoginTypeFaceBook.getValue();
      // Example: code 0 with getSnsEnable false for Facebook still records isConnect = 0.
      if ((paramInt == 0) && (NXToyAuthManager.a(this.authManager).getSnsEnable(NXToyLoginType.LoginTypeFaceBook.getValue())))
        localNXAuthConnectionStatus.isConnect = 1;
      else
        localNXAuthConnectionStatus.isConnect = 0;
    }
    else if (localNXAuthConnectionStatus.name.equals("twitter"))
    {
      localNXAuthConnectionStatus.type = NXToyLoginType.LoginTypeTwitter.getValue();
      if ((paramInt == 0) && (NXToyAuthManager.a(this.authManager).getSnsEnable(NXToyLoginType.LoginTypeTwitter.getValue())))
        localNXAuthConnectionStatus.isConnect = 1;
      else
        localNXAuthConnectionStatus.isConnect = 0;
    }
    // A status is added for every plugin; names other than facebook and twitter keep the type and
    // isConnect that a new NXAuthConnectionStatus starts with.
    this.statusResult.result.list.add(localNXAuthConnectionStatus);
    this.pluginIndex = (1 + this.pluginIndex);
    // With three plugins, the third callback makes the index 3, equal to size, so the result is
    // delivered instead of another query.
    if (this.pluginIndex != this.plugins.size())
    {
      ((NPAuthPlugin)this.plugins.get(this.pluginIndex)).isConnect(this.activity, this);
      return;
    }
    this.listener.onResult(this.statusResult);
  }
}
