/*
 * Pairs each share target with the index its dialog button carries and a package name; SMS and
 * EMAIL hold plain labels instead.
 */
package kr.co.callalin.toy.android.ui.etc;

public enum NPShareDialog$ShareType {

    BAND(0, "com.nhn.android.band"),
    LINE(1, "jp.naver.line.android"),
    TWITTER(2, "com.twitter.android"),
    FACEBOOK(3, "com.facebook.katana"),
    SMS(4, "sms"),
    EMAIL(5, "email");

    int type;
    String packageName;

    NPShareDialog$ShareType(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }
}
