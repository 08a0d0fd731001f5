/*
 * Starts a logout through the request manager with the plugin's context and relays the result to
 * this task's notifyResult through LogoutListener. An exception while starting it is reported as
 * LEGOID_NOT_SUPPORT_ERROR.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class LegoIdLogoutTask
  extends LegoIdBaseTask
{
  final NPLegoId legoId;

  public LegoIdLogoutTask(NPLegoId plugin, NPAuthListener listener)
  {
    super(plugin, listener);
    this.legoId = plugin;
  }
  
  @Override
  public void onStart()
  {
    try
    {
      // No Handler is used here, so notifyResult runs on whichever thread invokes LogoutListener.
      NPLegoIdReqeustManager.getInstance().logout(NPLegoId.getPluginContext(this.legoId), new LogoutListener(this));
    }
    catch (Exception e)
    {
      NXLog.error("logoutLegoId exception:" + e.getMessage());
      
      notifyResult(NXToyErrorCode.LEGOID_NOT_SUPPORT_ERROR.getCode(), e.getMessage(), null);
    }
  }
}
