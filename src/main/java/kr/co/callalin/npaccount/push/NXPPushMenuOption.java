/*
 * Carries the text labels for the push settings dialog, a title and names for the push, SMS, night
 * push and email options, and lets them pass between Android components as a Parcelable. The
 * constructors turn null arguments into empty strings, while the setters store values as given.
 * Parceling writes and reads the five strings in one fixed order through writeToParcel and the
 * private Parcel constructor.
 */
package kr.co.callalin.npaccount.push;

import android.os.Parcel;
import android.os.Parcelable;

public class NXPPushMenuOption implements Parcelable {
    private String title;
    private String pushLabelName;
    private String smsLabelName;
    private String nightPushName;
    private String emailName;

    /**
     * Default used by NXPPushMenuImplV2 when no option is passed; every label starts empty.
     */
    public NXPPushMenuOption() {
        title = "";
        pushLabelName = "";
        smsLabelName = "";
        nightPushName = "";
        emailName = "";
    }

    /**
     * @param pushLabelName   : 광고성 푸시에 사용될 이름
     * @param smsLabelName    : 문자수신에 사용될 이름
     * @param nightPushName   : 야간 푸시 이름 정의
     */
    public NXPPushMenuOption(String title, String pushLabelName, String smsLabelName, String nightPushName) {
        this.title =  (title == null) ? "" : title;
        this.pushLabelName =  (pushLabelName == null) ? "" : pushLabelName;
        this.smsLabelName =  (smsLabelName == null) ? "" : smsLabelName;
        this.nightPushName =  (nightPushName == null) ? "" : nightPushName;
    }

    /**
     * @param pushLabelName   : 광고성 푸시에 사용될 이름
     * @param smsLabelName    : 문자수신에 사용될 이름
     */
    public NXPPushMenuOption(String title, String pushLabelName, String smsLabelName) {
        this.title =  (title == null) ? "" : title;
        this.pushLabelName =  (pushLabelName == null) ? "" : pushLabelName;
        this.smsLabelName =  (smsLabelName == null) ? "" : smsLabelName;
    }


    public NXPPushMenuOption(String title, String pushLabelName, String smsLabelName, String nightPushName, String emailName) {
        this.title =  (title == null) ? "" : title;
        this.pushLabelName =  (pushLabelName == null) ? "" : pushLabelName;
        this.smsLabelName =  (smsLabelName == null) ? "" : smsLabelName;
        this.nightPushName =  (nightPushName == null) ? "" : nightPushName;
        this.emailName = (emailName == null) ? "" : emailName;
    }

    /**
     * Rebuilds instances from a Parcel through the private constructor; newArray gives an array of
     * nulls of the requested size.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public NXPPushMenuOption createFromParcel(Parcel source) {
            return new NXPPushMenuOption(source);
        }

        @Override
        public NXPPushMenuOption[] newArray(int size) {
            return new NXPPushMenuOption[size];
        }
    };

    private NXPPushMenuOption(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getTitle() {
        return title;
    }

    public String getPushLabelName() {
        return pushLabelName;
    }

    public String getSmsLabelName() {
        return smsLabelName;
    }

    public String getNightPushName() {
        return nightPushName;
    }

    public String getEmailName() {
        return emailName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushLabelName(String pushLabelName) {
        this.pushLabelName = pushLabelName;
    }

    public void setSmsLabelName(String smsLabelName) {
        this.smsLabelName = smsLabelName;
    }

    public void setNightPushName(String nightPushName) {
        this.nightPushName = nightPushName;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, pushLabelName, smsLabelName, nightPushName, emailName must match
        // readFromParcel exactly; a new field has to be added at the same position in both.
        dest.writeString(title);
        dest.writeString(pushLabelName);
        dest.writeString(smsLabelName);
        dest.writeString(nightPushName);
        dest.writeString(emailName);
    }

    /**
     * Reads in the same order as writeToParcel; a null label written to the parcel comes back as
     * null, not as an empty string.
     */
    private void readFromParcel(Parcel parcel) {
        title = parcel.readString();
        pushLabelName = parcel.readString();
        smsLabelName = parcel.readString();
        nightPushName = parcel.readString();
        emailName = parcel.readString();
    }
}
