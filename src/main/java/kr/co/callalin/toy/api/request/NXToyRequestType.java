/*
 * Lists request kinds as enum constants, each pairing a numeric code with a server path. It builds
 * full request URLs from that path and one of two host sets, chosen by the static useDevServer
 * flag. A second vocabulary, the int LoginType constants, identifies login providers. The static
 * mappers translate between login types, enum constants and request codes, and pick per-provider
 * codes for social connect, disconnect and user-info calls. Request classes such as the ones that
 * follow receive one of these constants in their constructor.
 */
package kr.co.callalin.toy.api.request;

/**
 * The mapping methods identify a constant by its code, not its ordinal. Codes jump between ranges
 * (0 to 56, then the 5000s, 6000s, 7000s and so on), and many constants share one path, so a path
 * alone cannot tell them apart.
 */
public enum NXToyRequestType {
    LoginWithNX(0, "/sdk/signIn.nx"),
    GetTerms(1, "/sdk/getTerms.nx"),
    AgreeTerms(2, "/sdk/agreeTerms.nx"),
    Logout(3, "/sdk/logoutSVC.nx"),
    UnregisterSVC(4, "/sdk/unregisterSVC.nx"),
    GetUserInfo(5, "/sdk/getUserInfo.nx"),
    CreateNPToken(6, "/sdk/createNPToken.nx"),
    EditUserInfo(7, "/sdk/editUserInfo.nx"),
    RegisterPush(8, "/sdk/registerPush.nx"),
    UnregisterPush(9, "/sdk/unregisterPush.nx"),
    GetSvcInfo(10, "/sdk/getSvcInfo.nx"),
    EncryptForJoinNXKWithGPlus(11, "/sdk/encryptForJoinNXKWithGPlus.nx"),
    EncryptForNXKRealNameAuthentication(12, "/sdk/encryptForNXKRealNameAuthentication.nx"),
    GetFriends(13, "/sdk/getFriendsOfExtraMembership.nx"),
    GetBannerList(14, "/sdk/getBannerList.nx"),
    GetNexonSN(15, "/sdk/getNexonSNByNXKLogin.nx"),
    GetInitData(16, "/sdk/getInitData.nx"),
    PutCouponPin(17, "/sdk/putCouponPin.nx"),
    IncrBannerClickCount(18, "/sdk/incrBannerClickCount.nx"),
    GetSvcInfoForCS(19, "/sdk/getSvcInfoForCS.nx"),
    RecoverUser(20, "/sdk/recoverUser.nx"),
    CheckEmailAccountRegistered(21, "/sdk/isRegisteredNPAA.nx"),
    EmailAccountSignUp(22, "/sdk/signUpNPAA.nx"),
    EmailAccountResetPassword(23, "/sdk/requestResetPasswordNPAA.nx"),
    GetClientID(24, "/sdk/getID.nx"),
    GetPlateInfo(25, "/sdk/getPlate.nx"),
    GetTermsList(26, "/sdk/getTermsList.nx"),
    GetGameInfo(27, "/sdk/getGameInfo.nx"),
    GetNPSNs(28, "/sdk/getNPSNs.nx"),
    GetTokenList(29, "/sdk/getTokenList.nx"),
    GameServiceScreen(30, "/sdk/gameServiceScreen.nx"),
    SaveTermsOfAgree(31, "/sdk/saveTermsOfAgree.nx"),
    GetCountry(32, "/sdk/getCountry.nx"),
    GetEmailUserInfo(33, "/auth/me.nx"),
    CreateMGToken(34, "/sdk/createMGToken.nx"),
    ValidateMGToken(35, "/sdk/validateMGToken.nx"),
    GetMigrationInfo(36, "/sdk/getMigrationInfo.nx"),
    Migration(37, "/sdk/migration.nx"),
    EnterToy(38, "/sdk/enterToy.nx"),
    OnPush(39, "/sdk/onPush.nx"),
    OffPush(40, "/sdk/offPush.nx"),
    GetPolicy(41, "/sdk/getPolicy.nx"),
    ValidatePolicy(42, "/sdk/validatePolicy.nx"),
    /**
     * From here, several entries carry an empty path, as do ShowAccountMenu, ConnectGamePlatform
     * through LogoutGamePlatform, and the Billing entries below, so these entries differ only by
     * code.
     */
    BannerClick(43, ""),
    BannerClosed(44, ""),
    EndingBannerClick(45, ""),
    EndingBannerExit(46, ""),
    EndingBannerClosed(47, ""),
    RequestPermissions(48, ""),
    GetPromotion(49, "/sdk/getPromotion.nx"),
    ShowPromotion(50, ""),
    RecvRemoteNotification(51, ""),
    ShowNotice(52, ""),
    GetAdId(53, ""),
    PromotionMeta(54, ""),
    PromotionPid(55, ""),
    WebShop(56, ""),

    // 5000 ~ : Account
    ShowAccountMenu(5000, ""),

    // 5001 ~ : GCID
    IsNewGCID(5001, "/sdk/isNewGCID.nx"),
    LinkGCIDToNPSN(5002, "/sdk/linkGCID2NPSN.nx"),
    LoginWithGCID(5003, "/sdk/signInWithGCID.nx"),
    CreateMGTokenForGcid(5004, "/sdk/createMGTokenForGcid.nx"),
    /**
     * Shares its path with ValidateMGToken; only the code (5005 versus 35) separates the two.
     */
    ValidateMGTokenForGcid(5005, "/sdk/validateMGToken.nx"),
    MigrationForGcid(5006, "/sdk/migrationForGcid.nx"),
    RecoverUserWithGcid(5007, "/sdk/recoverUserWithGcid.nx"),


    // 6000 ~ : GetNPSN
    GetNPSN(6000, "/sdk/getNPSN.nx"),
    /**
     * Every GetNpsnWith entry targets the same path as GetNPSN, so the provider is carried only by
     * the code, 6001 to 6010.
     */
    GetNpsnWithTwitter(6001, "/sdk/getNPSN.nx"),
    GetNpsnWithEmail(6002, "/sdk/getNPSN.nx"),
    GetNpsnWithDaumChannel(6003, "/sdk/getNPSN.nx"),
    GetNpsnWithNaverChannel(6004, "/sdk/getNPSN.nx"),
    GetNpsnWithGPlus(6005, "/sdk/getNPSN.nx"),
    GetNpsnWithFB(6006, "/sdk/getNPSN.nx"),
    GetNpsnWithGuest(6007, "/sdk/getNPSN.nx"),
    GetNpsnWithNX(6008, "/sdk/getNPSN.nx"),
    GetNpsnWithNXOneId(6009, "/sdk/getNPSN.nx"),
    GetNpsnWithNaver(6010, "/sdk/getNPSN.nx"),

    // 7000~ : SNSConnect
    SNSConnect(7000, "/sdk/linkMemIDtoNPSN.nx"),
    /**
     * The per-provider connect entries share one path that differs from SNSConnect's;
     * getSnsConnectCodeFromSnsType picks 7001 or 7002 from this group.
     */
    SNSConnectWithFacebook(7001, "/sdk/snsConnect.nx"),
    SNSConnectWithTwitter(7002, "/sdk/snsConnect.nx"),
    SNSConnectWithGPlus(7003, "/sdk/snsConnect.nx"),

    // 7050~ : SNSDisconnect
    SNSDisconnect(7050, "/sdk/unlinkMemIDtoNPSN.nx"),
    /**
     * getSNSDisconnectCodeFromSnsType picks 7051 or 7052 from this group; SNSDisconnect itself
     * keeps a separate path.
     */
    SNSDisconnectWithFacebook(7051, "/sdk/snsDisconnect.nx"),
    SNSDisconnectWithTwitter(7052, "/sdk/snsDisconnect.nx"),
    SNSDisconnectWithGPlus(7053, "/sdk/snsDisconnect.nx"),

    // 7100~ : SNSGetUserInfo
    SNSGetUserInfoWithFacebook(7100, "/sdk/snsGetUserInfo.nx"),
    /**
     * getSnsUserInfoCodeFromSnsType returns 7100 or 7101 from this group, never 7102.
     */
    SNSGetUserInfoWithTwitter(7101, "/sdk/snsGetUserInfo.nx"),
    SNSGetUserInfoWithGPlus(7102, "/sdk/snsGetUserInfo.nx"),

    // 7200~ : GetSnsConnectionStatus
    GetSnsConnectionStatus(7200, "/sdk/getSNSConnectionStatus.nx"),

    // 7300~ SNSPost
    PostFacebook(7300, "/sdk/postFacebook.nx"),
    PostImageFacebook(7301, "/sdk/postImageFacebook.nx"),
    PostGooglePlus(7302, "/sdk/postGooglePlus.nx"),
    PostImageGooglePlus(7303, "/sdk/postImageGooglePlus.nx"),

    // 7400~ APP Link
    FetchDeferredAppLink(7400, "fetchDeferredAppLink"),
    AppInviteFacebook(7401, "AppInviteFacebook"),
    ShareFacebook(7402, "ShareFacebook"),

    // DataBackup
    DataBackup(7500, "/sdk/dataBackup.nx"),
    DataRestore(7501, "/sdk/dataRestore.nx"),

    // Plate Button Click
    PlateButtonClick(7600, "plateButtonClick"),

    // GamePlatform
    LinkPaidGoogleAccount(8000, "/sdk/linkPaidGoogleAccount.nx"),
    CheckPaidGoogleAccount(8001, "/sdk/checkPaidGoogleAccount.nx"),

    LoadAchievementData(8002, "/sdk/loadAchievementData.nx"),
    IncrementAchievementImmediate(8003, "/sdk/incrementAchievementImmediate.nx"),
    UnlockAchievementImmediate(8004, "/sdk/unlockAchievementImmediate.nx"),
    SetStepsAchievementImmediate(8005, "/sdk/setStepsAchievementImmediate.nx"),


    SubmitScoreImmediate(8006, "/sdk/submitScoreImmediate.nx"),
    LoadCurrentPlayerScore(8007, "/sdk/loadCurrentPlayerScore.nx"),

    ConnectGamePlatform(8008, ""),
    DisconnectGamePlatform(8009, ""),
    ScreenCapture(8010, ""),
    GetPlayerStats(8011, ""),
    LogoutGamePlatform(8012, ""),

    // Login - 9000 ~ 9999

    Login(9000, "/sdk/signIn.nx"),

    /**
     * The only entry in the 9985 to 9999 login block with an empty path; the others share
     * LoginWithNX's sign-in path, so the provider is known only from the code.
     */
    LoginWithGameCenter(9985, ""),
    LoginWithLegoId(9986, "/sdk/signIn.nx"),
    LoginWithNXNet(9987, "/sdk/signIn.nx"),
    LoginWithPlayPark(9988, "/sdk/signIn.nx"),
    LoginWithMapleId(9989, "/sdk/signIn.nx"),
    LoginWithNXOneId(9990, "/sdk/signIn.nx"),
    LoginWithNaver(9991, "/sdk/signIn.nx"),
    LoginWithTwitter(9992, "/sdk/signIn.nx"),
    LoginWithEmail(9993, "/sdk/signIn.nx"),
    LoginWithDaumChannel(9994, "/sdk/signIn.nx"),
    LoginWithNaverChannel(9995, "/sdk/signIn.nx"),
    LoginWithKakao(9996, "/sdk/signIn.nx"),
    LoginWithGoogleSignIn(9997, "/sdk/signIn.nx"),
    LoginWithFB(9998, "/sdk/signIn.nx"),
    LoginWithGuest(9999, "/sdk/signIn.nx"),

    // 10000 ~ : Etc
    GetLoginType(10000, "/sdk/getLoginType.nx"),

    // 20000~ : IAP
    BillingPayment(20000, ""),
    BillingFinish(20001, ""),
    BillingRestore(20002, ""),
    BillingRequestProduct(20003, "");

    /**
     * Login types are numbered separately from the request codes above: 0 to 8, 101 to 106, and
     * 9001, 9002, 9998, 9999. Some values collide with request codes. 9999 is both LoginTypeGuest
     * and LoginWithGuest's code. But 9998 is LoginTypeGameCenter here and also the code of
     * LoginWithFB. So a login type and a request code must never be passed in place of each other.
     */
    public final static int LoginTypeNXNet = 8;
    public final static int LoginTypeMapleId = 7;
    public final static int LoginTypeNXOneId = 6;
    public final static int LoginTypeDaumChannel = 5;
    public final static int LoginTypeEmail = 4;
    public final static int LoginTypeNaverChannel = 3;
    public final static int LoginTypeNXCom = 1;
    /**
     * No mapping switch has a case for LoginTypeDefault, so getCodeFromLoginType(0) and
     * getTypeFromLoginType(0) both fall through to the guest default.
     */
    public final static int LoginTypeDefault = 0;

    public final static int LoginTypePlayPark = 9002;
    public final static int LoginTypeKakao = 9001;

    /**
     * getLoginTypeFromTypeCode returns this for any code it does not know. The other mappers have
     * no case for it, so passing -1 to them yields the guest mapping.
     */
    public final static int LoginTypeNotLogined = -1;
    public final static int LoginTypeNaver = 104;
    public final static int LoginTypeGoogle = 103;
    public final static int LoginTypeTwitter = 102;
    public final static int LoginTypeFaceBook = 101;
    public final static int LoginTypeGameCenter = 9998;
    public final static int LoginTypeLegoId = 106;
    public final static int LoginTypeGuest = 9999;

    /**
     * Each constant's code and path are set by the constructor and read by getCode and the two
     * per-constant URL builders.
     */
    private int code;
    private String path;
    /**
     * Static, so it is shared by every constant. When true, each of the four URL getters switches
     * to the alternate host of its pair.
     */
    private static boolean useDevServer = false;
    private static final String pageServerURL = "https://m-page.gamesdk.example";
    private static final String mtPageServerURL = "https://mt-page.gamesdk.example";
    private static final String webShopServerURL = "https://shop.mp.gamesdk.example";
    private static final String devWebShopServerURL = "https://dev-shop.mp.gamesdk.example";

    /**
     * These are instance fields, so every constant holds its own identical copy. getURL uses the
     * npac host pair and getAWSURL the mtApiHost/apiHost pair, each prefixed with protocol.
     */
    private String protocol = "https://";
    private String devNpacApiHost = "dev-npacapi.gamesdk.example";
    private String npacApiHost = "npacapi.gamesdk.example";
    private String mtApiHost = "mt-api.gamesdk.example";
    private String apiHost = "m-api.gamesdk.example";

    /**
     * Enum constructors are implicitly private, so only the constant list above calls this.
     */
    NXToyRequestType(int code, String path) {

        this.code = code;
        this.path = path;
    }

    /**
     * ------------------------------
     * getter
     * ------------------------------
     */
    public int getCode() {
        return code;
    }

    /**
     * Static because the host does not depend on any constant. Unlike getURL, it returns the base
     * host alone, with no path appended.
     */
    public static String getPageServerURL() {
        String baseURL;
        if (useDevServer) {
            baseURL = mtPageServerURL;
        } else {
            baseURL = pageServerURL;
        }
        return baseURL;
    }


    /**
     * Like getPageServerURL, it returns only a base host, chosen from the web shop pair by the
     * shared flag.
     */
    public static String getWebShopPageServerURL() {
        String baseURL;
        if (useDevServer) {
            baseURL = devWebShopServerURL;
        } else {
            baseURL = webShopServerURL;
        }
        return baseURL;
    }


    /**
     * ------------------------------
     * getter
     * ------------------------------
     */
    public String getURL() {
        // Concatenates protocol, host and this constant's path. For example, GetTerms in
        // production gives protocol + npacApiHost + "/sdk/getTerms.nx".
        String baseURL;
        if (useDevServer) {
            baseURL = protocol + devNpacApiHost + path;
        } else {
            baseURL = protocol + npacApiHost + path;
        }
        return baseURL;
    }

    /**
     * Built the same way as getURL but from the mtApiHost/apiHost pair; the path is identical, so
     * the two results differ only in host.
     */
    public String getAWSURL() {
        String baseURL;
        if (useDevServer) {
            baseURL = protocol + mtApiHost + path;
        } else {
            baseURL = protocol + apiHost + path;
        }
        return baseURL;
    }

    /* --------------------------------------------
     *  get Code From LoginType
     *---------------------------------------------*/
    public static int getCodeFromLoginType(int loginType) {

        // Maps a login type to the request code of its login entry. For example, LoginTypeGoogle
        // (103) yields LoginWithGoogleSignIn's code 9997, and LoginTypeNXCom (1) yields
        // LoginWithNX's code 0.
        int code;

        switch (loginType) {
            case LoginTypeNXCom:
                code = NXToyRequestType.LoginWithNX.getCode();
                break;
            case LoginTypeNaverChannel:
                code = NXToyRequestType.LoginWithNaverChannel.getCode();
                break;
            case LoginTypeDaumChannel:
                code = NXToyRequestType.LoginWithDaumChannel.getCode();
                break;
            case LoginTypeEmail:
                code = NXToyRequestType.LoginWithEmail.getCode();
                break;
            case LoginTypeNXOneId:
                code = NXToyRequestType.LoginWithNXOneId.getCode();
                break;
            case LoginTypeMapleId:
                code = NXToyRequestType.LoginWithMapleId.getCode();
                break;
            case LoginTypeNXNet:
                code = NXToyRequestType.LoginWithNXNet.getCode();
                break;
            case LoginTypeNaver:
                code = NXToyRequestType.LoginWithNaver.getCode();
                break;
            case LoginTypeTwitter:
                code = NXToyRequestType.LoginWithTwitter.getCode();
                break;
            case LoginTypeGoogle:
                code = NXToyRequestType.LoginWithGoogleSignIn.getCode();
                break;
            case LoginTypeFaceBook:
                code = NXToyRequestType.LoginWithFB.getCode();
                break;
            case LoginTypeGameCenter:
                code = NXToyRequestType.LoginWithGameCenter.getCode();
                break;
            case LoginTypePlayPark:
                code = NXToyRequestType.LoginWithPlayPark.getCode();
                break;

            case LoginTypeKakao:
                code = NXToyRequestType.LoginWithKakao.getCode();
                break;
            case LoginTypeLegoId: // 레고아이디
                code = NXToyRequestType.LoginWithLegoId.getCode();
                break;

            case LoginTypeGuest:
                code = NXToyRequestType.LoginWithGuest.getCode();
                break;


            // Any type without a case, including LoginTypeDefault (0) and LoginTypeNotLogined
            // (-1), becomes the guest code 9999. The method therefore always returns a valid code,
            // and unknown types are treated as guest.
            default:
                code = NXToyRequestType.LoginWithGuest.getCode();
                break;
        }

        return code;
    }

    /* --------------------------------------------
     *  get Type From LoginType
     *---------------------------------------------*/
    public static NXToyRequestType getTypeFromLoginType(int loginType) {

        // Performs the same mapping as getCodeFromLoginType but returns the constant itself, which
        // also exposes its path and URLs. When adding a provider, update both switches together.
        NXToyRequestType type;

        switch (loginType) {
            case LoginTypeNXCom:
                type = NXToyRequestType.LoginWithNX;
                break;
            case LoginTypeNaverChannel:
                type = NXToyRequestType.LoginWithNaverChannel;
                break;
            case LoginTypeDaumChannel:
                type = NXToyRequestType.LoginWithDaumChannel;
                break;
            case LoginTypeEmail:
                type = NXToyRequestType.LoginWithEmail;
                break;
            case LoginTypeNXOneId:
                type = NXToyRequestType.LoginWithNXOneId;
                break;
            case LoginTypeMapleId:
                type = NXToyRequestType.LoginWithMapleId;
                break;
            case LoginTypeNXNet:
                type = NXToyRequestType.LoginWithNXNet;
                break;
            case LoginTypeNaver:
                type = NXToyRequestType.LoginWithNaver;
                break;
            case LoginTypeTwitter:
                type = NXToyRequestType.LoginWithTwitter;
                break;
            case LoginTypeGoogle:
                type = NXToyRequestType.LoginWithGoogleSignIn;
                break;
            case LoginTypeFaceBook:
                type = NXToyRequestType.LoginWithFB;
                break;
            case LoginTypeGameCenter:
                type = NXToyRequestType.LoginWithGameCenter;
                break;

            case LoginTypePlayPark:
                type = NXToyRequestType.LoginWithPlayPark;
                break;
            case LoginTypeKakao:
                type = NXToyRequestType.LoginWithKakao;
                break;
            case LoginTypeLegoId: // 레고아이디
                type = NXToyRequestType.LoginWithLegoId;
                break;

            case LoginTypeGuest:
                type = NXToyRequestType.LoginWithGuest;
                break;
            // Unknown types fall back to LoginWithGuest here as well, keeping this method
            // consistent with getCodeFromLoginType.
            default:
                type = NXToyRequestType.LoginWithGuest;
                break;
        }

        return type;
    }

    /* --------------------------------------------
     *  get Login Type From Type Code
     *---------------------------------------------*/
    public static int getLoginTypeFromTypeCode(int typeCode) {
        // Reverses getCodeFromLoginType for login codes. It switches on literal numbers, which
        // must match the constructor arguments above. For example, 9997 is LoginWithGoogleSignIn's
        // code and maps back to LoginTypeGoogle (103).
        int loginType;

        switch (typeCode) {
            // Code 0 belongs to LoginWithNX. Login (9000) shares that sign-in path but has no case
            // here, so 9000 falls to the default.
            case 0:
                loginType = LoginTypeNXCom;
                break;
            case 9991:
                loginType = LoginTypeNaver;
                break;
            case 9992:
                loginType = LoginTypeTwitter;
                break;
            case 9997:
                loginType = LoginTypeGoogle;
                break;
            // Here 9998 is the LoginWithFB request code and gives LoginTypeFaceBook. The
            // LoginTypeGameCenter value 9998 belongs to the other numbering; GameCenter's request
            // code is 9985, handled below.
            case 9998:
                loginType = LoginTypeFaceBook;
                break;
            case 9999:
                loginType = LoginTypeGuest;
                break;
            case 9988:
                loginType = LoginTypePlayPark;
                break;
            case 9996:
                loginType = LoginTypeKakao;
                break;
            case 9986:
                loginType = LoginTypeLegoId;
                break;

            case 9993:
                loginType = LoginTypeEmail;
                break;

            case 9995:
                loginType = LoginTypeNaverChannel;
                break;


            case 9994:
                loginType = LoginTypeDaumChannel;
                break;


            case 9990:
                loginType = LoginTypeNXOneId;
                break;

            case 9989:
                loginType = LoginTypeMapleId;
                break;

            case 9987:
                loginType = LoginTypeNXNet;
                break;

            case 9985:
                loginType = LoginTypeGameCenter;
                break;

            // Unlike the other mappers, an unknown code yields LoginTypeNotLogined (-1) rather
            // than guest. A round trip still never produces -1: an unrecognised login type becomes
            // 9999 in getCodeFromLoginType, and 9999 maps back to LoginTypeGuest.
            default:
                loginType = LoginTypeNotLogined;
                break;
        }

        return loginType;
    }

    /* --------------------------------------------
     *  get sns connect code From snsType
     *---------------------------------------------*/
    public static int getSnsConnectCodeFromSnsType(int snsType) {

        // Only LoginTypeFaceBook and LoginTypeTwitter have connect codes; for example, 101 gives
        // 7001. Every other type, including LoginTypeGoogle, returns -1, which no constant uses as
        // a code, so callers can test for it.
        int code;

        switch (snsType) {

            case LoginTypeFaceBook:
                code = NXToyRequestType.SNSConnectWithFacebook.getCode();
                break;

            case LoginTypeTwitter:
                code = NXToyRequestType.SNSConnectWithTwitter.getCode();
                break;

            default:
                code = -1;
                break;
        }

        return code;
    }
    /* --------------------------------------------
     *  get sns disconnect code From snsType
     *---------------------------------------------*/
    public static int getSNSDisconnectCodeFromSnsType(int snsType) {

        // Mirrors the connect mapping: 101 gives 7051, 102 gives 7052, and anything else gives -1.
        int code;

        switch (snsType) {

            case LoginTypeFaceBook:
                code = NXToyRequestType.SNSDisconnectWithFacebook.getCode();
                break;

            case LoginTypeTwitter:
                code = NXToyRequestType.SNSDisconnectWithTwitter.getCode();
                break;

            default:
                code = -1;
                break;
        }

        return code;
    }
    /* --------------------------------------------
     *  get sns user info code From snsType
     *---------------------------------------------*/
    public static int getSnsUserInfoCodeFromSnsType(int snsType) {
        // 101 gives 7100 and 102 gives 7101; any other type returns -1.
        int code;

        switch (snsType) {

            case LoginTypeFaceBook:
                code = NXToyRequestType.SNSGetUserInfoWithFacebook.getCode();
                break;

            case LoginTypeTwitter:
                code = NXToyRequestType.SNSGetUserInfoWithTwitter.getCode();
                break;

            default:
                code = -1;
                break;
        }

        return code;
    }

    /* --------------------------------------------
    *  get Login Type From Type
    *---------------------------------------------*/
    public static int getLoginTypeFromType(NXToyRequestType type) {
        // Reverses getTypeFromLoginType for the login constants; for example,
        // LoginWithGoogleSignIn yields LoginTypeGoogle (103).
        int loginType;

        // Switching on a null type throws NullPointerException before any case is checked.
        switch (type) {
            case LoginWithFB:
                loginType = LoginTypeFaceBook;
                break;
            case LoginWithTwitter:
                loginType = LoginTypeTwitter;
                break;
            case LoginWithNaver:
                loginType = LoginTypeNaver;
                break;
            case LoginWithGoogleSignIn:
                loginType = LoginTypeGoogle;
                break;
            case LoginWithGameCenter:
                loginType = LoginTypeGameCenter;
                break;
            case LoginWithNXOneId:
                loginType = LoginTypeNXOneId;
                break;
            case LoginWithPlayPark:
                loginType = LoginTypePlayPark;
                break;
            case LoginWithKakao:
                loginType = LoginTypeKakao;
                break;
            case LoginWithDaumChannel:
                loginType = LoginTypeDaumChannel;
                break;
            case LoginWithEmail:
                loginType = LoginTypeEmail;
                break;
            case LoginWithNaverChannel:
                loginType = LoginTypeNaverChannel;
                break;
            case LoginWithNX:
                loginType = LoginTypeNXCom;
                break;
            case LoginWithNXNet:
                loginType = LoginTypeNXNet;
                break;
            case LoginWithMapleId:
                loginType = LoginTypeMapleId;
                break;
            case LoginWithLegoId:
                loginType = LoginTypeLegoId;
                break;

            // Every other constant maps to LoginTypeGuest. This includes LoginWithGuest, Login,
            // and non-login entries such as GetTerms.
            default:
                loginType = LoginTypeGuest;
                break;
        }

        return loginType;
    }


}
