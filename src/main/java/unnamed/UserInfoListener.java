/*
 * Turns a plugin's user-info reply into the stored NXToyUserInfoResult. Code 0 fills the result's
 * npsnUserInfo from Bundle keys, adds the stored login type and the current session's npsn, and
 * delivers the result. Any other code writes the code and message into the error fields and
 * delivers it instead. The listener is optional on both paths, and the same result object is
 * changed in place, so the caller's reference sees the changes.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.session.model.NXToyUserInfo;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

public class UserInfoListener
  implements NPAuthListener
{
  final NXToyAuthManager authManager;
  final int loginType;
  final NPListener listener;
  final NXToyUserInfoResult result;

  public UserInfoListener(NXToyAuthManager paramNXToyAuthManager, NXToyUserInfoResult paramNXToyUserInfoResult, int paramInt, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.result = paramNXToyUserInfoResult;
    this.loginType = paramInt;
    this.listener = paramNPListener;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    // Every callback is logged, Bundle included, before the code is checked.
    NXLog.debug("getUserInfo(sns) result/  errorCode:" + paramInt + "  errorDetail:" + paramString + "  bundle:" + paramBundle);
    if (paramInt == 0)
    {
      // Fields are written into the existing npsnUserInfo, so the supplied result must already
      // hold one.
      NXToyUserInfo localNXToyUserInfo = this.result.result.npsnUserInfo;
      localNXToyUserInfo.memType = this.loginType;
      localNXToyUserInfo.subID = paramBundle.getString("KEY_ID");
      localNXToyUserInfo.name = paramBundle.getString("KEY_PERSON_NAME");
      localNXToyUserInfo.pictureUrl = paramBundle.getString("KEY_PICTURE_URL");
      // npsn comes from the session, not from the Bundle.
      localNXToyUserInfo.npsn = NXToyAuthManager.a(this.authManager).getSession().getNpsn();
      localNXToyUserInfo.email = paramBundle.getString("KEY_EMAIL");
      // getInt returns 0 for a missing key, so a plugin that leaves out gender or age range yields
      // 0 rather than an absent value.
      localNXToyUserInfo.gender = paramBundle.getInt("KEY_GENDER");
      localNXToyUserInfo.age_range_max = paramBundle.getInt("KEY_AGERANGE_MAX");
      localNXToyUserInfo.age_range_min = paramBundle.getInt("KEY_AGERANGE_MIN");
      localNXToyUserInfo.birthDay = paramBundle.getString("KEY_BIRTHDAY");
      localNXToyUserInfo.firstName = paramBundle.getString("KEY_FIRSTNAME");
      localNXToyUserInfo.middleName = paramBundle.getString("KEY_MIDDLENAME");
      localNXToyUserInfo.lastName = paramBundle.getString("KEY_LASTNAME");
      // Only the two token fields default to an empty string; the other getString calls return
      // null for missing keys.
      localNXToyUserInfo.thirdPartyToken = paramBundle.getString("KEY_ACCESSTOKEN", "");
      localNXToyUserInfo.fbBizToken = paramBundle.getString("KEY_FB_BIZ_TOKEN", "");
      if (this.listener != null)
      {
        this.listener.onResult(this.result);
        return;
      }
    }
    else
    {
      // The same message fills both errorText and errorDetail.
      this.result.errorCode = paramInt;
      this.result.errorText = paramString;
      this.result.errorDetail = paramString;
      if (this.listener != null)
      {
        this.listener.onResult(this.result);
        return;
      }
    }
  }
}
