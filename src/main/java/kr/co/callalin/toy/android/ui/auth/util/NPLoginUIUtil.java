/*
 * Maps an integer login type to what the login screen shows for it: an icon drawable, a button
 * selector drawable, a localized label and a sort rank. Each method first converts the int with
 * NXToyLoginType.searchLoginTypeBigON and then switches on the resulting constant. The methods
 * share no state, and labels are read from the NXToyLocaleManager singleton on each call. A type
 * that a method does not list gets -1, an empty string or rank 100.
 */
package kr.co.callalin.toy.android.ui.auth.util;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;

public class NPLoginUIUtil {

    /**
     * Returns the small account icon drawable for a login type, or -1 when the type has no icon.
     * MapleId, Kakao, PlayPark, Default and NotLogined all fall to the -1 branch, so callers must
     * check for -1 before using the id as a resource.
     */
    public static int loginIconType(int type) {

        int id;

        switch( NXToyLoginType.searchLoginTypeBigON(type)){
            case LoginTypeGuest :
                id= R.drawable.btn_account_guest;
                break;
            // The NXNet and NXCom cases fall through to share one icon, as do Naver and
            // NaverChannel below.
            case LoginTypeNXNet:
            case LoginTypeNXCom :
                id = R.drawable.btn_account_nexon;
                break;
            case LoginTypeFaceBook:
                id = R.drawable.btn_account_facebook;
                break;
            case LoginTypeGoogle:
                id = R.drawable.btn_account_google;
                break;
            case LoginTypeTwitter:
                id = R.drawable.btn_account_twitter;
                break;
            case LoginTypeNaver :
            case LoginTypeNaverChannel :
                id = R.drawable.btn_account_naver;
                break;
            case LoginTypeDaumChannel:
                id = R.drawable.btn_account_daum;
                break;
            case LoginTypeEmail:
                id = R.drawable.btn_account_email;
                break;
            case LoginTypeLegoId :
                id = R.drawable.btn_account_legoid;
                break;
            // Game center logins use the white variant of the play-games icon.
            case LoginTypeGameCenter :
                id = R.drawable.btn_account_playgame_white;
                break;
            default:
                id = -1;
                break;
        }
        return id;
    }


    /**
     * Returns the localized label for a login type. It has no default branch, so a type outside
     * these cases returns the empty string set on the line below. It covers the same types as
     * getLoginButtonDisplayText and differs from it only for GameCenter, which reads
     * nplogin_type_gamecenter_btn here instead of nplogin_type_gamecenter_btn2.
     */
    public static String getNameFromLoginType(int type) {
        String result = "";

        // The locale manager is fetched before the switch, so it is read even when the type ends
        // up with no label.
        NXToyLocaleManager i = NXToyLocaleManager.getInstance();


        switch( NXToyLoginType.searchLoginTypeBigON(type)){
            case LoginTypeGuest:
                result = i.getString(R.string.nplogin_type_guest_btn);

                break;
            case LoginTypeMapleId :
                result = i.getString(R.string.nplogin_type_mapleid_btn);
                break;
            case LoginTypeNXCom :
                result = i.getString(R.string.nplogin_type_nexon_btn);
                break;
            case LoginTypeNXNet:
                result = i.getString(R.string.nplogin_type_nxnet_btn);
                break;
            case LoginTypeNaver:
            case LoginTypeNaverChannel:
                result = i.getString(R.string.nplogin_type_naver_btn);
                break;
            case LoginTypeFaceBook:
                result = i.getString(R.string.nplogin_type_facebook_btn);
                break;
            case LoginTypeTwitter:
                result = i.getString(R.string.nplogin_type_twitter_btn);
                break;
            case LoginTypeGoogle:
                result = i.getString(R.string.nplogin_type_gplus_btn);
                break;
            case LoginTypeKakao:
                result = i.getString(R.string.nplogin_type_kakao_btn);
                break;
            case LoginTypeEmail:
                result = i.getString(R.string.nplogin_type_email_btn);
                break;
            case LoginTypeDaumChannel:
                result = i.getString(R.string.nplogin_type_daum_btn);
                break;
            case LoginTypePlayPark:
                result = i.getString(R.string.nplogin_type_playpark_btn);
                break;
            case LoginTypeLegoId:
                result = i.getString(R.string.nplogin_type_lego_btn);
                break;
            case LoginTypeDefault:
                result = i.getString(R.string.nplogin_type_default_btn);
                break;
            case LoginTypeGameCenter:
                result = i.getString(R.string.nplogin_type_gamecenter_btn);
                break;
            case LoginTypeNotLogined:
                result = i.getString(R.string.nplogin_type_notlogined_btn);
                break;
        }

        return result;
    }


    /**
     * Returns the pressed-state selector drawable used as a login button background. Types not
     * listed keep -1, and createLoginButton in NPLoginSelectView treats -1 as "leave the inflated
     * default background".
     */
    public static int getLoginSelectorResourceId(int type) {
        int result = -1;

        switch( NXToyLoginType.searchLoginTypeBigON(type)){
            case LoginTypeNXNet:
            case LoginTypeNXCom :
                result = R.drawable.btn_nexon_signin_selector;
                break;
            case LoginTypeFaceBook:
                result = R.drawable.btn_facebook_signin_selector;
                break;
            case LoginTypeGoogle:
                result = R.drawable.btn_google_signin_selector;
                break;
            case LoginTypeTwitter:
                result = R.drawable.btn_twitter_signin_selector;
                break;
            case LoginTypeNaver :
            case LoginTypeNaverChannel :
                result = R.drawable.btn_naver_signin_selector;
                break;
            case LoginTypeDaumChannel:
                result = R.drawable.btn_daum_signin_selector;
                break;
            case LoginTypeEmail:
                result = R.drawable.btn_email_signin_selector;
                break;
            case LoginTypeLegoId:
                result = R.drawable.btn_lego_signin_selector;
                break;
            case LoginTypeGuest:
                result = R.drawable.btn_guest_signin_selector;
                break;
            case LoginTypeGameCenter :
                result = R.drawable.btn_gamecenter_signin_selector;
                break;
        }
        return result;
    }


    /**
     * Returns a fixed rank for each login type. For example, Google gets 0, Facebook 1, Twitter 2
     * and NXCom 3. Any type not listed here, such as Kakao, gets 100, which places it between
     * LegoId (11) and GameCenter (9998). Guest has the largest value, 9999.
     */
    public static int getDisplayPriority(int type) {
        switch( NXToyLoginType.searchLoginTypeBigON(type)){
            case LoginTypeNXCom:
                return 3;
            case LoginTypeFaceBook:
                return 1;
            case LoginTypeTwitter:
                return 2;
            case LoginTypeGoogle:
                return 0;
            case LoginTypeNaverChannel:
                return 4;
            case LoginTypeDaumChannel:
                return 6;
            case LoginTypeEmail:
                return 5;
            case LoginTypeNXNet:
                return 9;
            case LoginTypeNaver:
                return 10;
            case LoginTypeLegoId :
                return 11;
            case LoginTypeGameCenter:
                return 9998;
            case LoginTypeGuest:
                return 9999;
        }
        // Reached only for types that none of the cases above return for.
        return 100;
    }


    /**
     * Builds the text shown on a login button in NPLoginSelectView. An unlisted type yields an
     * empty string, which the button then displays as blank.
     */
    public static String getLoginButtonDisplayText(int type) {

        String loginName = "";
        NXToyLocaleManager i = NXToyLocaleManager.getInstance();

        switch( NXToyLoginType.searchLoginTypeBigON(type)){
            case LoginTypeGuest:
                loginName = i.getString(R.string.nplogin_type_guest_btn);
                break;
            case LoginTypeNXCom :
                loginName = i.getString(R.string.nplogin_type_nexon_btn);
                break;
            case LoginTypeNXNet:
                loginName = i.getString(R.string.nplogin_type_nxnet_btn);
                break;
            case LoginTypeFaceBook:
                loginName = i.getString(R.string.nplogin_type_facebook_btn);
                break;
            case LoginTypeTwitter:
                loginName = i.getString(R.string.nplogin_type_twitter_btn);
                break;
            case LoginTypeGoogle:
                loginName = i.getString(R.string.nplogin_type_gplus_btn);
                break;
            case LoginTypeNaver:
            case LoginTypeNaverChannel:
                loginName = i.getString(R.string.nplogin_type_naver_btn);
                break;
            case LoginTypeDaumChannel:
                loginName = i.getString(R.string.nplogin_type_daum_btn);
                break;
            case LoginTypeEmail:
                loginName = i.getString(R.string.nplogin_type_email_btn);
                break;
            case LoginTypeLegoId:
                loginName = i.getString(R.string.nplogin_type_lego_btn);
                break;
            case LoginTypeMapleId :
                loginName = i.getString(R.string.nplogin_type_mapleid_btn);
                break;
            case LoginTypeKakao :
                loginName = i.getString(R.string.nplogin_type_kakao_btn);
                break;
            case LoginTypePlayPark :
                loginName = i.getString(R.string.nplogin_type_playpark_btn);
                break;
            // Game center reads a separate string resource from the one used by
            // getNameFromLoginType.
            case LoginTypeGameCenter :
                loginName = i.getString(R.string.nplogin_type_gamecenter_btn2);
                break;
            case LoginTypeNotLogined:
                loginName = i.getString(R.string.nplogin_type_notlogined_btn);
                break;
            case LoginTypeDefault:
                loginName = i.getString(R.string.nplogin_type_default_btn);
                break;
        }
        return loginName;
    }
}
