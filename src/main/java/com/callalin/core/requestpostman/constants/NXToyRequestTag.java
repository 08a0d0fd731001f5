/*
 * Gives each client request kind a fixed integer code, grouped by feature, and converts a numeric
 * login or SNS type into the matching request. Every converter first resolves the int through
 * NXToyLoginType.searchLoginTypeBigON and then switches on the resulting login type. The three
 * login converters map the same sixteen login types to the same login requests and fall back to
 * LoginWithGuest, so they never yield -1 or null; two of them return the code and one returns the
 * constant. The three SNS converters cover only Facebook and Twitter and return -1 for every other
 * type, Google included.
 */
package com.callalin.core.requestpostman.constants;

/**
 * Each constant carries an explicit wire code rather than relying on ordinal(), so codes are
 * grouped by hundreds or thousands with gaps (74 jumps to 5000, 7003 to 7050). Reordering or
 * inserting constants is harmless, but changing a number changes the value other code compares
 * against.
 */
public enum  NXToyRequestTag {

    // 0 . 인증 및 사용자 정보 요청
    LoginWithNX(0),
    /**
     * Codes 0 through 74 run without gaps; LoginWithNX at 0 is also what the login converters
     * below return for LoginTypeNXCom.
     */
    GetTerms(1),
    AgreeTerms(2),
    Logout(3),
    UnregisterSVC(4),
    GetUserInfo(5),
    CreateNPToken(6),
    EditUserInfo(7),
    RegisterPush(8),
    UnregisterPush(9),
    GetSvcInfo(10),
    EncryptForJoinNXKWithGPlus(11),
    EncryptForNXKRealNameAuthentication(12),
    GetFriends(13),
    GetBannerList(14),
    GetNexonSN(15),
    GetInitData(16),
    PutCouponPin(17),
    IncrBannerClickCount(18),
    GetSvcInfoForCS(19),
    RecoverUser(20),
    CheckEmailAccountRegistered(21),
    EmailAccountSignUp(22),
    EmailAccountResetPassword(23),
    GetClientID(24),
    GetPlateInfo(25),
    GetTermsList(26),
    GetGameInfo(27),
    GetNPSNs(28),
    GetTokenList(29),
    GameServiceScreen(30),
    SaveTermsOfAgree(31),
    GetCountry(32),
    GetEmailUserInfo(33),
    CreateMGToken(34),
    ValidateMGToken(35),
    GetMigrationInfo(36),
    Migration(37),
    EnterToy(38),
    OnPush(39),
    OffPush(40),
    GetPolicy(41),
    ValidatePolicy(42),

    /**
     * Codes 43 to 61 continue the 0 group without a header of their own, so the sequence stays
     * contiguous up to 74.
     */
    BannerClick(43),
    BannerClosed(44),
    EndingBannerClick(45),
    EndingBannerExit(46),
    EndingBannerClosed(47),
    RequestPermissions(48),
    GetPromotion(49),
    ShowPromotion(50),
    RecvRemoteNotification(51),
    ShowNotice(52),
    GetAdId(53),
    PromotionMeta(54),
    PromotionPid(55),
    WebShop(56),
    GetPushPolicy(57),
    SetPushPolicy(58),
    ShowPushMenu(59),
    ShowPushNSMSSetting(60),
    GetSmsEnabled(61),

    GetPolicyList(62),
    PutPhoneNumberPolicy(63),
    GetPhoneNumberPolicy(64),
    DeletePhoneNumberPolicy(65),
    PutEmailPolicy(66),
    GetEmailPolicy(67),
    DeleteEmailPolicy(68),
    PutFundsSettlementPolicy(69),
    GetFundsSettlementPolicy(70),
    RegisterFbBizToken(71),
    AgreeTermsWithoutUpdateToyToken(72),
    GetNexonSNByMembershipId(73),
    GetNexonSNByNaverChannel(74),

    // 5000 . Account management
    ShowAccountMenu(5000),
    /**
     * The GCID variants mirror earlier requests: CreateMGTokenForGcid, ValidateMGTokenForGcid and
     * MigrationForGcid pair with CreateMGToken 34, ValidateMGToken 35 and Migration 37.
     */
    IsNewGCID(5001),
    LinkGCIDToNPSN(5002),
    LoginWithGCID(5003),
    CreateMGTokenForGcid(5004),
    ValidateMGTokenForGcid(5005),
    MigrationForGcid(5006),
    RecoverUserWithGcid(5007),

    // 6000 . 계정 로그인
    GetNPSN(6000),
    GetNpsnWithTwitter(6001),
    GetNpsnWithEmail(6002),
    GetNpsnWithDaumChannel(6003),
    GetNpsnWithNaverChannel(6004),
    GetNpsnWithGPlus(6005),
    GetNpsnWithFB(6006),
    GetNpsnWithGuest(6007),
    GetNpsnWithNX(6008),
    GetNpsnWithNXOneId(6009),
    GetNpsnWithNaver(6010),

    // 7000 . SNS related
    SNSConnect(7000),
    /**
     * The provider order Facebook, Twitter, Google Plus is repeated at the same offsets in the
     * 7050 and 7100 runs.
     */
    SNSConnectWithFacebook(7001),
    SNSConnectWithTwitter(7002),
    SNSConnectWithGPlus(7003),
    /**
     * Disconnect codes follow the connect pattern 50 higher: Facebook 7001 becomes 7051, and
     * Twitter 7002 becomes 7052.
     */
    SNSDisconnect(7050),
    SNSDisconnectWithFacebook(7051),
    SNSDisconnectWithTwitter(7052),
    SNSDisconnectWithGPlus(7053),
    /**
     * User-info codes start directly at 7100 with Facebook and have no base entry like SNSConnect
     * or SNSDisconnect.
     */
    SNSGetUserInfoWithFacebook(7100),
    SNSGetUserInfoWithTwitter(7101),
    SNSGetUserInfoWithGPlus(7102),
    GetSnsConnectionStatus(7200),
    PostFacebook(7300),
    PostImageFacebook(7301),
    PostGooglePlus(7302),
    PostImageGooglePlus(7303),
    FetchDeferredAppLink(7400),
    AppInviteFacebook(7401),
    ShareFacebook(7402),
    ShareImageFacebook(7403),

    // 7500 . 백업 및 복구 관련
    DataBackup(7500),
    DataRestore(7501),

    // 7600 . PlateButton 관련
    PlateButtonClick(7600),

    // 7700 . The second password: its two screens' flows, then its requests.
    VerifySecondPassword(7700),
    SetupSecondPassword(7701),
    GetSecondPasswordInfo(7702),
    RegisterSecondPassword(7703),
    SetSecondPassword(7704),
    ResetSecondPassword(7705),
    UnregisterSecondPassword(7706),
    SendSecondPasswordRegisteredEmail(7707),

    // 8000 . GameCenter 혹은 Google Play Games Services 관련
    LinkPaidGoogleAccount(8000),
    CheckPaidGoogleAccount(8001),
    LoadAchievementData(8002),
    IncrementAchievementImmediate(8003),
    UnlockAchievementImmediate(8004),
    SetStepsAchievementImmediate(8005),
    SubmitScoreImmediate(8006),
    LoadCurrentPlayerScore(8007),
    ConnectGamePlatform(8008),
    DisconnectGamePlatform(8009),
    ScreenCapture(8010),
    GetPlayerStats(8011),
    LogoutGamePlatform(8012),

    // 9000 . 로그인
    Login(9000),

    // 9985 . 계정 및 SNS 로그인
    LoginWithGameCenter(9985),
    LoginWithLegoId(9986),
    LoginWithNXNet(9987),
    LoginWithPlayPark(9988),
    LoginWithMapleId(9989),
    LoginWithNXOneId(9990),
    LoginWithNaver(9991),
    LoginWithTwitter(9992),
    LoginWithEmail(9993),
    LoginWithDaumChannel(9994),
    LoginWithNaverChannel(9995),
    LoginWithKakao(9996),
    LoginWithGoogleSignIn(9997),
    LoginWithFB(9998),
    LoginWithGuest(9999),
    /**
     * GetLoginType takes 10000, directly after the provider logins and before the billing block.
     */
    GetLoginType(10000),

    // 20000 . 인앱결제 관련
    BillingPayment(20000),
    /**
     * Billing codes sit far above the rest, at 20000 to 20003; the semicolon after
     * BillingRequestProduct ends the constant list.
     */
    BillingFinish(20001),
    BillingRestore(20002),
    BillingRequestProduct(20003);

    /**
     * Holds the wire code given in the constant's declaration; only the constructor writes it, and
     * getValue is its only reader.
     */
    private int code;
    private NXToyRequestTag(int value) {
        this.code = value;
    }


    /**
     * Returns the declared code, not ordinal(); for example, BillingPayment gives 20000.
     */
    public int getValue() {
        return code;
    }


    /**
     * Maps a numeric login type to a login request code. The int is resolved by
     * searchLoginTypeBigON, and the resulting type picks its LoginWith constant; for example,
     * LoginTypeKakao gives 9996 and LoginTypeNXCom gives 0.
     */
    public static int getCodeFromLoginType(int loginType) {
        NXToyLoginType userLoginType = NXToyLoginType.searchLoginTypeBigON(loginType);

        // The -1 start is always overwritten, because the default branch assigns the guest code.
        int loginRequest = -1;
        switch (userLoginType) {
            case LoginTypeFaceBook:
                loginRequest = LoginWithFB.getValue();
                break;
            case LoginTypeGoogle:
                loginRequest = LoginWithGoogleSignIn.getValue();
                break;
            case LoginTypeGuest:
                loginRequest = LoginWithGuest.getValue();
                break;
            case LoginTypeNXCom:
                loginRequest = LoginWithNX.getValue();
                break;
            case LoginTypeKakao:
                loginRequest = LoginWithKakao.getValue();
                break;
            case LoginTypeEmail:
                loginRequest = LoginWithEmail.getValue();
                break;
            case LoginTypeTwitter:
                loginRequest = LoginWithTwitter.getValue();
                break;
            case LoginTypeNaverChannel:
                loginRequest = LoginWithNaverChannel.getValue();
                break;
            case LoginTypeNaver:
                loginRequest = LoginWithNaver.getValue();
                break;
            case LoginTypeNXOneId:
                loginRequest = LoginWithNXOneId.getValue();
                break;
            case LoginTypeMapleId:
                loginRequest = LoginWithMapleId.getValue();
                break;
            case LoginTypePlayPark:
                loginRequest = LoginWithPlayPark.getValue();
                break;
            case LoginTypeNXNet:
                loginRequest = LoginWithNXNet.getValue();
                break;
            case LoginTypeDaumChannel:
                loginRequest = LoginWithDaumChannel.getValue();
                break;
            case LoginTypeGameCenter:
                loginRequest = LoginWithGameCenter.getValue();
                break;
            case LoginTypeLegoId:
                loginRequest = LoginWithLegoId.getValue();
                break;

            // Any login type not listed above yields 9999, LoginWithGuest's code, rather than an
            // error or -1.
            default:
                loginRequest = LoginWithGuest.getValue();
                break;
        }
        return loginRequest;
    }

    /**
     * Performs exactly the same mapping and fallback as getCodeFromLoginType, so both return the
     * same code for the same input; a change to one needs the same change in the other to keep
     * callers consistent.
     */
    public static int convertLoginTypeToRequestTag(int loginType) {
        NXToyLoginType userLoginType = NXToyLoginType.searchLoginTypeBigON(loginType);

        int loginRequest = -1;
        switch (userLoginType) {
            case LoginTypeFaceBook:
                loginRequest = LoginWithFB.getValue();
                break;
            case LoginTypeGoogle:
                loginRequest = LoginWithGoogleSignIn.getValue();
                break;
            case LoginTypeGuest:
                loginRequest = LoginWithGuest.getValue();
                break;
            case LoginTypeNXCom:
                loginRequest = LoginWithNX.getValue();
                break;
            case LoginTypeKakao:
                loginRequest = LoginWithKakao.getValue();
                break;
            case LoginTypeEmail:
                loginRequest = LoginWithEmail.getValue();
                break;
            case LoginTypeTwitter:
                loginRequest = LoginWithTwitter.getValue();
                break;
            case LoginTypeNaverChannel:
                loginRequest = LoginWithNaverChannel.getValue();
                break;
            case LoginTypeNaver:
                loginRequest = LoginWithNaver.getValue();
                break;
            case LoginTypeNXOneId:
                loginRequest = LoginWithNXOneId.getValue();
                break;
            case LoginTypeMapleId:
                loginRequest = LoginWithMapleId.getValue();
                break;
            case LoginTypePlayPark:
                loginRequest = LoginWithPlayPark.getValue();
                break;
            case LoginTypeNXNet:
                loginRequest = LoginWithNXNet.getValue();
                break;
            case LoginTypeDaumChannel:
                loginRequest = LoginWithDaumChannel.getValue();
                break;
            case LoginTypeGameCenter:
                loginRequest = LoginWithGameCenter.getValue();
                break;
            case LoginTypeLegoId:
                loginRequest = LoginWithLegoId.getValue();
                break;

            default:
                loginRequest = LoginWithGuest.getValue();
                break;
        }
        return loginRequest;
    }

    /**
     * Returns the connect request code for a Facebook or Twitter type, which is 7001 or 7002.
     */
    public static int getSnsConnectCodeFromSnsType(int snsType) {
        // The SNS type goes through the same login-type lookup as the login converters, so SNS and
        // login types share one numbering.
        NXToyLoginType connectType = NXToyLoginType.searchLoginTypeBigON(snsType);

        // The -1 survives for every type other than Facebook and Twitter and is the only signal of
        // an unsupported type, so callers must check for it.
        int connectRequest = -1;
        switch (connectType) {
            case LoginTypeFaceBook:
                connectRequest = NXToyRequestTag.SNSConnectWithFacebook.getValue();
                break;
            case LoginTypeTwitter:
                connectRequest = NXToyRequestTag.SNSConnectWithTwitter.getValue();
                break;
            // Google falls through to the empty default together with every other type, so it
            // returns -1; SNSConnectWithGPlus is not produced here.
            case LoginTypeGoogle:
            default:
                break;
        }

        return connectRequest;
    }

    /**
     * Same shape as getSnsConnectCodeFromSnsType, moved to the disconnect block: Facebook gives
     * 7051, Twitter gives 7052, and any other type gives -1.
     */
    public static int getSNSDisconnectCodeFromSnsType(int snsType) {
        NXToyLoginType disconnectType = NXToyLoginType.searchLoginTypeBigON(snsType);

        int disconnectRequest = -1;
        switch (disconnectType) {
            case LoginTypeFaceBook:
                disconnectRequest = NXToyRequestTag.SNSDisconnectWithFacebook.getValue();
                break;
            case LoginTypeTwitter:
                disconnectRequest = NXToyRequestTag.SNSDisconnectWithTwitter.getValue();
                break;
            case LoginTypeGoogle:
            default:
                break;
        }

        return disconnectRequest;
    }

    /**
     * Same shape again for user-info requests: Facebook gives 7100, Twitter gives 7101, and Google
     * and every other type give -1.
     */
    public static int getSnsUserInfoCodeFromSnsType(int snsType) {
        NXToyLoginType userInfoType = NXToyLoginType.searchLoginTypeBigON(snsType);

        int userInfoRequest = -1;
        switch (userInfoType) {
            case LoginTypeFaceBook:
                userInfoRequest = NXToyRequestTag.SNSGetUserInfoWithFacebook.getValue();
                break;
            case LoginTypeTwitter:
                userInfoRequest = NXToyRequestTag.SNSGetUserInfoWithTwitter.getValue();
                break;
            case LoginTypeGoogle:
            default:
                break;
        }

        return userInfoRequest;
    }

    /**
     * Returns the enum constant rather than its code, with the same sixteen cases and guest
     * fallback as getCodeFromLoginType, so for the same resolved login type, getValue() on the
     * result equals that method's code.
     */
    public static  NXToyRequestTag getTypeFromLoginType(int loginType) {
        NXToyLoginType userLoginType = NXToyLoginType.searchLoginTypeBigON(loginType);
        // The null start is always replaced, because the default branch assigns LoginWithGuest.
        NXToyRequestTag requestType = null;

        switch (userLoginType) {
            case LoginTypeFaceBook:
                requestType = LoginWithFB;
                break;
            case LoginTypeGoogle:
                requestType = LoginWithGoogleSignIn;
                break;
            case LoginTypeGuest:
                requestType = LoginWithGuest;
                break;
            case LoginTypeNXCom:
                requestType = LoginWithNX;
                break;
            case LoginTypeKakao:
                requestType = LoginWithKakao;
                break;
            case LoginTypeEmail:
                requestType = LoginWithEmail;
                break;
            case LoginTypeTwitter:
                requestType = LoginWithTwitter;
                break;
            case LoginTypeNaverChannel:
                requestType = LoginWithNaverChannel;
                break;
            case LoginTypeNaver:
                requestType = LoginWithNaver;
                break;
            case LoginTypeNXOneId:
                requestType = LoginWithNXOneId;
                break;
            case LoginTypeMapleId:
                requestType = LoginWithMapleId;
                break;
            case LoginTypePlayPark:
                requestType = LoginWithPlayPark;
                break;
            case LoginTypeNXNet:
                requestType = LoginWithNXNet;
                break;
            case LoginTypeDaumChannel:
                requestType = LoginWithDaumChannel;
                break;
            case LoginTypeGameCenter:
                requestType = LoginWithGameCenter;
                break;
            case LoginTypeLegoId:
                requestType = LoginWithLegoId;
                break;

            default:
                requestType = LoginWithGuest;
                break;
        }
        return requestType;
    }
}
