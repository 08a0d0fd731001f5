/*
 * Gathers optional sign-in details when the object is created: the device model and carrier name
 * come from the shared preference controller, and an email and a Facebook token are kept only if
 * they pass their checks. A value that fails its check stays null, and there are no setters, so
 * later preference changes are not seen.
 */
package kr.co.callalin.npaccount.auth.request.model;

import android.content.Context;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.util.NXStringUtil;

public class NXToySignInRequestOptionalBody
{
  private String deviceModelName = NXToyCommonPreferenceController.getInstance().getDeviceModel();
  
  /**
   * No setter or constructor step ever changes it, so it always keeps its initial value.
   */
  private String deviceName = "";
  private String emailId;
  private String fbBizToken;
  private String carrierName;
  
  public NXToySignInRequestOptionalBody(Context pContext, String pSNSEmailId, String pFBBizToken)
  {
    if (NXStringUtil.isValidEmail(pSNSEmailId)) {
      this.emailId = pSNSEmailId;
    }
    if (NXStringUtil.isNotNull(pFBBizToken)) {
      this.fbBizToken = pFBBizToken;
    }
    this.carrierName = NXToyCommonPreferenceController.getInstance().getCarrierName();
  }
  
  public String getDeviceModelName() { return this.deviceModelName; }
  
  public String getDeviceName()
  {
    return this.deviceName;
  }
  
  public String getEmailId()
  {
    return this.emailId;
  }
  
  public String getFbBizToken()
  {
    return this.fbBizToken;
  }
  
  public String getCarrierName()
  {
    return this.carrierName;
  }
}
