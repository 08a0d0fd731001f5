/*
 * Turns the HTTP response of an access-token request into an NPAuthListener callback. onComplete
 * decodes a successful body as UTF-8 JSON and passes its "Token" string back under KEY_ACCESSTOKEN
 * with code 0. Transport errors, non-200 statuses and parse failures each become a nonzero error
 * code with a message and null data. Streamed chunks are ignored, so only the complete body held
 * in the result is read.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.io.UnsupportedEncodingException;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRequestDelegate
  implements NXHttpURLRequestDelegate
{
  final NPLegoIdAccessToken accessToken;
  final NPAuthListener listener;
  
  public AccessTokenRequestDelegate(NPLegoIdAccessToken accessToken, NPAuthListener listener)
  {
    this.accessToken = accessToken;
    this.listener = listener;
  }
  
  @Override
  public void onDataReceive(byte[] receiveData, int offset, int length) {}
  
  @Override
  public void onComplete(NXHttpURLRequestResult result)
  {
    try
    {
      // Both conditions are needed, because bErr being false alone does not mean success: a 401
      // with bErr false still takes the failure branch with result.errmsg.
      if ((!result.bErr) && (result.httpStatus == 200))
      {
        String json = new String(result.bytes, "UTF-8");
        JSONObject jo = new JSONObject(json);
        // getString throws JSONException when "Token" is missing, so the catch below handles it
        // and a null token is never delivered.
        String acessToken = jo.getString("Token");
        
        Bundle resultBundle = new Bundle();
        resultBundle.putString("KEY_ACCESSTOKEN", acessToken);
        // With a null listener, the parsed token is dropped without a callback.
        if (this.listener != null) {
          this.listener.onResult(0, "success", resultBundle);
        }
      }
      else if (this.listener != null)
      {
        this.listener.onResult(NXToyErrorCode.LEGOID_GET_ACCESS_TOKEN_FAILED.getCode(), result.errmsg, null);
      }
    }
    catch (JSONException e)
    {
      NXLog.error("json parsing exceptoin : " + e.toString());
      e.printStackTrace();
      
      if (this.listener != null) {
        // Parse failures are reported with LEGOID_GET_USERINFO_FAILED and the exception text as
        // the message.
        this.listener.onResult(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), e.toString(), null);
      }
    }
    catch (UnsupportedEncodingException e)
    {
      NXLog.error("unsupportedEncodingException , :" + e.toString());
      e.printStackTrace();
      if (this.listener != null) {
        this.listener.onResult(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), e.toString(), null);
      }
    }
  }
  
  @Override
  public void onError(Exception exception)
  {
    NXLog.error("onError, onError : " + exception.getMessage());
    if (this.listener != null) {
      // Uses the same code as a non-200 response, so callers cannot tell the two apart by code
      // alone; getMessage() may be null.
      this.listener.onResult(NXToyErrorCode.LEGOID_GET_ACCESS_TOKEN_FAILED.getCode(), exception.getMessage(), null);
    }
  }
}
