/*
 * Runs the login flow as a task in three steps: an SDK login on the UI thread, then an
 * access-token request, then the public user id read out of the login JSON. It reports id, token
 * and channel name through notifyResult. Each step's listener is an inner class that either moves
 * on to the next step or stops with the error it received. Every outcome passes through
 * notifyResult2, which posts onto the Handler made in doLogin, so the final notifyResult runs on
 * that Handler's thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LegoIdLoginTask extends LegoIdBaseTask {
  final NPLegoId legoId;

  public LegoIdLoginTask(NPLegoId plugin, NPAuthListener listener) {
    super(plugin, listener);
    this.legoId = plugin;
  }

  /**
   * Set in doLogin before any request starts; notifyResult2 dereferences it, so it must not be
   * called before doLogin.
   */
  private Handler handler;

  @Override
  public void onStart() {
    // getActivity must return a live Activity, because the login uses it and the Handler is
    // created on the thread this posts to.
    NPLegoId.getActivity(this.legoId).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        doLogin();
      }
    });
  }

  /**
   * Runs on the UI thread through runOnUiThread, so the no-argument Handler created first binds to
   * that thread's Looper.
   */
  final void doLogin() {
    try {
      // Results are posted back to the thread that started the login
      handler = new Handler();
      NPLegoIdReqeustManager.getInstance().login(NPLegoId.getActivity(this.legoId), new LegoIdLoginTask.LoginResultListener());
    } catch (Exception e) {
      // Any exception, including one from getInstance or getActivity, is reported as
      // LEGOID_NOT_SUPPORT_ERROR; the Handler already exists by then, so the post succeeds.
      NXLog.error("loginLegoId exception:" + e.getMessage());
      notifyResult2(NXToyErrorCode.LEGOID_NOT_SUPPORT_ERROR.getCode(), e.getMessage(), null);
    }
  }

  protected class LoginResultListener implements NPAuthListener {
    protected LoginResultListener() {
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Bundle resultData) {
      // A nonzero code from the login step ends the flow without requesting a token.
      if (errorCode != 0) {
        notifyResult2(errorCode, errorMsg, resultData);
        return;
      }
      // The raw login JSON is carried forward and parsed only after the token arrives.
      String loginResult = resultData.getString("key_legoId_login_result");
      requestAccessToken2(loginResult);
    }
  }

  final void requestAccessToken2(String loginResult) {
    NPLegoIdAccessToken.getInstance().requestAccessToken(NPLegoId.getLegoExperience(this.legoId), new AccessTokenListener(loginResult));
  }

  protected class AccessTokenListener implements NPAuthListener {
    private final String loginResultJson;

    public AccessTokenListener(String loginResultJson) {
      this.loginResultJson = loginResultJson;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Bundle resultData) {
      if (errorCode != 0) {
        notifyResult2(errorCode, errorMsg, resultData);
        return;
      }
      String userId;
      try {
        JSONObject loginJson = new JSONObject(this.loginResultJson);
        // Expects {"Data":{"PublicUserId":...}}; a missing object or key throws and ends the flow
        // with code 90202.
        userId = loginJson.getJSONObject("Data").getString("PublicUserId");
      } catch (JSONException e) {
        NXLog.info("handleLoginResult, :" + e.toString());
        notifyResult2(90202, e.toString(), null);
        return;
      }
      String accessToken = resultData.getString("KEY_ACCESSTOKEN");

      // Both values are checked, e.g. a token bundle without KEY_ACCESSTOKEN gives null and is
      // rejected here with 90202.
      if ((NXStringUtil.isNull(userId)) || (NXStringUtil.isNull(accessToken))) {
        // Only whether the token is empty is logged, never the token itself.
        NXLog.info("key field is invalid!.. => userId:" + userId + "  accessToken is empty:" + NXStringUtil.isNull(accessToken));
        notifyResult2(90202, "userId or accessToken is invalid", null);
        return;
      }
      NXLog.info("doLogin, userId:" + userId);

      Bundle bundle = new Bundle();
      bundle.putString("KEY_ID", userId);
      bundle.putString("KEY_SNS_NAME", "legoid");
      bundle.putString("KEY_ACCESSTOKEN", accessToken);
      notifyResult2(0, "success", bundle);
    }
  }

  final void notifyResult2(int errorCode, String errorMsg, Bundle resultData) {
    // Every result, success or failure, is queued on the Handler instead of being delivered on the
    // calling thread.
    this.handler.post(new ResultPoster(errorCode, errorMsg, resultData));
  }

  private class ResultPoster implements Runnable {
    private final int errorCode;
    private final String errorMsg;
    private final Bundle resultData;

    public ResultPoster(int errorCode, String errorMsg, Bundle resultData) {
      this.errorCode = errorCode;
      this.errorMsg = errorMsg;
      this.resultData = resultData;
    }

    @Override
    public void run() {
      notifyResult(this.errorCode, this.errorMsg, this.resultData);
    }
  }
}
