/*
 * Maps an integer login type to what a login button shows: loginIconType picks a drawable id, and
 * getNameFromLoginType picks a localized label through the shared NXToyLocaleManager. The two
 * switches cover different sets of types, so callers must handle each method's fallback
 * separately. Type 5 has an icon but yields an empty name, while types 7, 9001, 9002, 0 and -1
 * have a name but yield icon -1.
 */
package kr.co.callalin.toy.android.ui.auth.util;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;

public class NXToyLoginUIUtil {
    /**
     * Some types share one drawable: 1 and 8 both give the nexon button, and 3 and 104 both give
     * the naver button.
     */
    public static int loginIconType(int loginType) {
        switch(loginType) {
            case 1: // LOGIN_TYPE_NEXON
                return R.drawable.btn_account_nexon;
            case 3: // LOGIN_TYPE_NAVER
                return R.drawable.btn_account_naver;
            case 4: // LOGIN_TYPE_ID
                return R.drawable.btn_account_email;
            case 5:
                return R.drawable.btn_account_daum;
            case 101: // LOGIN_TYPE_FACEBOOK
                return R.drawable.btn_account_facebook;
            case 102: // LOGIN_TYPE_TWITTER
                return R.drawable.btn_account_twitter;
            case 103: // LOGIN_TYPE_GOOGLE
                return R.drawable.btn_account_google;
            case 104: // LOGIN_TYPE_NAVER_NEXON
                return R.drawable.btn_account_naver;
            case 106: // LEGO_ID
                return R.drawable.btn_account_legoid;
            case 8:
                return R.drawable.btn_account_nexon;
            case 9999: // GUEST
                return R.drawable.btn_account_guest;
            case 9998: // GAMECENTER
                return R.drawable.btn_account_playgame_white;
        }
        // Any type without a case, such as 9001, ends here, and -1 is not a valid resource id, so
        // a caller must test for it before using the value as a drawable.
        return -1;
    }

    public static String getNameFromLoginType(int type) {
        // Starts empty so that an unlisted type, such as 5, returns an empty string rather than
        // null.
        String displayName = "";
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        // Cases 1 and 8, and cases 3 and 104, fall through in pairs to one label, which matches
        // the icons they share in loginIconType.
        switch (type) {
            case 1: // LOGIN_TYPE_NEXON
            case 8:
                displayName = localeManager.getString(R.string.nplogin_type_nexon_btn);
                break;
            case 3: // LOGIN_TYPE_NAVER
            case 104: // LOGIN_TYPE_NAVER_NEXON
                displayName = localeManager.getString(R.string.nplogin_type_naver_btn);
                break;
            case 4: // LOGIN_TYPE_ID
                displayName = localeManager.getString(R.string.nplogin_type_email_btn);
                break;
            case 101: // LOGIN_TYPE_FACEBOOK
                displayName = localeManager.getString(R.string.nplogin_type_facebook_btn);
                break;
            case 102: // LOGIN_TYPE_TWITTER
                displayName = localeManager.getString(R.string.nplogin_type_twitter_btn);
                break;
            case 103: // LOGIN_TYPE_GOOGLE
                displayName = localeManager.getString(R.string.nplogin_type_gplus_btn);
                break;
            case 9001: // LOGIN_TYPE_KAKAO
                displayName = localeManager.getString(R.string.nplogin_type_kakao_btn);
                break;
            case 7:
                displayName = localeManager.getString(R.string.nplogin_type_mapleid_btn);
                break;
            case 9999: // LOGIN_TYPE_GUEST
                displayName = localeManager.getString(R.string.nplogin_type_guest_btn);
                break;
            case 9998: // LOGIN_TYPE_GAMECENTER
                displayName = localeManager.getString(R.string.nplogin_type_gamecenter_btn);
                break;
            case 106: // LEGO_ID
                displayName = localeManager.getString(R.string.nplogin_type_lego_btn);
                break;
            case 9002: // PLAYPARK_TYPE
                displayName = localeManager.getString(R.string.nplogin_type_playpark_btn);
                break;
            case 0:
                displayName = localeManager.getString(R.string.nplogin_type_default_btn);
                break;
            // Here -1 is a real input meaning no login and gets its own label, while loginIconType
            // returns -1 as its not-found value.
            case -1: //NOT LOGIN
                displayName = localeManager.getString(R.string.nplogin_type_notlogined_btn);
                break;
        }

        return displayName;
    }

}
