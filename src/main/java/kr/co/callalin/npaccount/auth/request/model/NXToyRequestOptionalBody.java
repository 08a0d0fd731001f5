/*
 * Holds device and account details that request constructors copy into their nested "optional"
 * body map. The constructor filters two fields: emailId and fbBizToken are kept only when they
 * pass NXStringUtil checks, and otherwise stay null. The getters return stored values unchanged,
 * and the fields cannot be changed after construction.
 */
package kr.co.callalin.npaccount.auth.request.model;

import com.callalin.core.util.NXStringUtil;

public class NXToyRequestOptionalBody {

    private String deviceModelName;
    private String deviceName;
    private String mapClientMetadata;
    private String emailId;
    private String fbBizToken;

    public NXToyRequestOptionalBody(String deviceModelName, String deviceName
            , String mapClientMetadata, String emailId, String fbBizToken) {
        this.deviceModelName = deviceModelName;
        this.deviceName = deviceName;
        // Stored as given; the requests above drop it later when null or empty.
        this.mapClientMetadata = mapClientMetadata;

        // A failed check leaves emailId null, which sign-up then sends as the email value.
        if(NXStringUtil.isValidEmail(emailId))
            this.emailId = emailId;

        // fbBizToken is kept only when isNotNull accepts it; otherwise it stays null.
        if(NXStringUtil.isNotNull(fbBizToken))
            this.fbBizToken = fbBizToken;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMapClientMetadata() {
        return mapClientMetadata;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFbBizToken() {
        return fbBizToken;
    }
}
