/*
 * Base class for requests that send encrypted JSON to a server and turn the encrypted reply into
 * an NXToyResult. exec puts session data into an encrypted "npparams" header, adds locale,
 * country, uuid, npsn and custom headers, encrypts and sends the arguments map, and then calls
 * network.read(this) so that the network reports back through onComplete or onError. onComplete
 * decrypts and parses the reply, and each stage that fails gets its own parse error code. onError
 * runs exec again for network-type errors, up to three times. Every outcome reaches the listener
 * through onPostExec, which first localizes the error text.
 */
package kr.co.callalin.toy.api.request;

import com.callalin.platform.store.billing.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXByteUtil;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.error.NXToyErrorText;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyNetwork;
import kr.co.callalin.toy.api.request.tools.net.NXToyNetworkListener;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyResultMaker;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.RequestExecRunnable;

public abstract class NXToyRequest implements NXToyNetworkListener {

    /**
     * These codes are written into NXToyResult.errorCode; onComplete and onError report them, and
     * onError also passes through codes supplied by the network layer.
     */
    public static final int CODE_SUCCESS = 0;

    /**
     * onComplete uses ERR1 for an empty body, ERR2 when decryption fails or yields a null string,
     * and ERR3 when parsing throws; exec also uses ERR2 when encrypting the npparams header fails.
     */
    public static final int CODE_PARSE_ERR1 = 10001;
    public static final int CODE_PARSE_ERR2 = 10002;
    public static final int CODE_PARSE_ERR3 = 10003;
    /**
     * This code and 10007 to 10010 are the network codes that onError retries before reporting.
     */
    public static final int CODE_INVALID_NETWORK = 10004;
    public static final int CODE_INVALID_ARGS = 10005;
	public static final int CODE_LOGIN_USER_CANCELED = 10006;
	public static final int CODE_NETWORK_CANCELED = 10007;
	public static final int CODE_NETWORK_TIMEOUT = 10008;
	public static final int CODE_NETWORK_UNAVAILABLE = 10009;
	public static final int CODE_NETWORK_CONNECTION_LOST = 10010;
	public static final int CODE_ALREADY_LOGIN = 10011;
	public static final int CODE_RECOVERY_USER_WRONG_ID_PW_ERROR = 10012;
	public static final int CODE_RECOVERY_USER_CANCELED = 10013;
	/**
	 * onComplete uses this code when the parser returns null instead of throwing.
	 */
	public static final int CODE_PARSE_ERR4 = 10016;

	public static final int CODE_PUT_COUPON_USER_CANCELED = 10101;
	public static final int CODE_SETTLEMENT_FUND_USER_CANCELED = 10102;
	public static final int CODE_SETTLEMENT_FUND_DISAGREE = 10103;
	public static final int CODE_MEMBERSHIP_INFO_NOT_FOUND = 10104;

	public static final int CODE_NEED_AUTH = 2012;
	public static final int CODE_EMAIL_LOGIN_PASSWORD_INVAILD = 1405;

	public static final int CODE_GET_ADVERTISING_FAILED = 90618;

	public static final int CODE_BACKUP_NOT_GUEST_USER = 90101;
	public static final int CODE_BACKUP_CANCEL = 90104;

	public static final int CODE_RESTORE_NOT_SIGNUP = 90102;
	public static final int CODE_RESTORE_CODE_INVALID = 90103;
	public static final int CODE_RESTORE_CANCEL = 90105;
	public static final int CODE_RESTORE_FAIL_EMAIL_MIGRATION = 90106;

	public static final int CODE_BACKUP_FAIL_EMAIL_USING = 90107;
	public static final int CODE_ALREADY_USING_EMAIL = 90100;

	public static final int CODE_HAVENT_SHOW_BANNER = 90002;
	public static final int CODE_NOT_REGISTERED_BANNER = 90001;

	public static final int CODE_USER_CANCEL = 99999;

	public static final int CODE_NOT_LOGINED_NEXON_COM = 90012;
	public static final int CODE_USING_NPSN_USER = 1201;
	public static final int CODE_USING_NPSN_USER_NEED_RESOLVE = 1202;
	public static final int CODE_NPSN_NOT_FOUND = 1203;
	public static final int CODE_GOOGLE_PLAY_SERVICE_UNAVAILABLE = 90013;
	public static final int CODE_FAILED_GET_GOOGLE_ACCOUNT = 90010;
	public static final int CODE_USER_CANCEL_LINK_GOOGLE_ACCOUNT = 90011;
	public static final int CODE_NOT_FOUND_LOGIN_INFO = 90015;
	public static final int CODE_NEED_TO_GET_USER_INFO = 90017;

	//SNS 계열 에러코드
	public static final int CODE_GET_FRIENDS_FAILED = 91001;
	public static final int CODE_TEMP_SNS_NOT_CONNECTED = 90016;
	public static final int CODE_SNS_NOT_CONNECTED = 91002;
	public static final int CODE_SNS_ALREADY_LOGIN = 91003;
	public static final int CODE_SNS_DONT_DISCONNECT_LOGINED_SNS = 91004;
	public static final int CODE_SNS_DONT_CONNECT_WITH_GUEST = 91005;
	public static final int CODE_SNS_GET_USERINFO_FAILED = 91006;
	public static final int CODE_SNS_INVITE_FAILED = 91007;

	//NaverChannel 계열 에러코드
	public static final int CODE_NAVERCHN_LOGIN_READ_CLIENT_INFO_ERR = 32001;
	public static final int CODE_NAVERCHN_NOT_EXIST_CLIENT_INFO_ERR = 32002;
	public static final int CODE_NAVERCHN_LOGIN_FAILED = 32003;
	public static final int CODE_NAVERCHN_REFRESH_TOKEN_FAILED = 32004;

	//SNS 포스팅 에러코드
	public static final int CODE_SNS_POST_FAILED = 90909090;

	//권한 에러 코드
	public static final int CODE_PERMISSION_DENIED = 92000;
	public static final int CODE_GET_SERVICE_INFO_FAIL = 92001;
	public static final int CODE_UNSUPPORTED = 92002;

	//정책 관련 에러코드
	public static final int CODE_FAILED_FIND_POLICY = 93000;
	public static final int CODE_FAILED_GET_PHONE_NUMBER = 93001;
	public static final int CODE_NOT_GOLBAL_OR_NOT_KOREA = 93002;

	//약관 처리 에러
	public static final int CODE_SAVE_TERMS_OF_AGREE_FAIL = 99001;

	public static final int CODE_NEED_CHANNELING_AGREE = 2091;
	public static final int CODE_UNAUTHORIZED_LOGIN_TYPE = 90014;

	public static final int CODE_WITHDRAWAL_PROCESSING_BY_THE_USER = 1301;



	//Billing 에러 코드
	public static final int CODE_BILLING_UNKNOWN_ERR                            = Constants.ErrorCode.UnknownError.getValue();
	public static final int CODE_BILLING_NETWORK_ERR                            = Constants.ErrorCode.NetworkError.getValue();
	public static final int CODE_BILLING_INTERNAL_PARSE_ERR                     = Constants.ErrorCode.InternalParseError.getValue();
	public static final int CODE_PARAMETER_INVALID_ERR                          = Constants.ErrorCode.ParameterInvalidError.getValue();
	public static final int CODE_BILLING_STORE_INITIALIZE_FAIL                  = Constants.ErrorCode.StoreInitializeFailError.getValue();
	public static final int CODE_BILLING_STORE_USER_SETTING_ERR                 = Constants.ErrorCode.StoreUserSettingError.getValue();
	public static final int CODE_BILLING_INVALID_TRANSACTION_STATE_ERR          = Constants.ErrorCode.BillingInvalidTransactionStateError.getValue();
	public static final int CODE_BILLING_PARAMETER_INVALID_ERR                  = Constants.ErrorCode.BillingParameterInvalidError.getValue();

	public static final int CODE_BILLING_VENDOR_PURCHASE_USER_CANCEL    = Constants.ErrorCode.BillingVendorPurchaseUserCancel.getValue();
	public static final int CODE_BILLING_ITEM_NOT_VENDOR_CONSUMED_ERR   = Constants.ErrorCode.BillingItemNotVendorConsumedError.getValue();
	public static final int CODE_BILLING_VENDOR_ERR                     = Constants.ErrorCode.BillingVendorError.getValue();
	public static final int CODE_BILLING_VENDOR_SERVICE_UNAVAILABLE_ERR = Constants.ErrorCode.BillingVendorServiceUnavailableError.getValue();
	public static final int CODE_BILLING_VENDOR_UNAVAILABLE_ERR         = Constants.ErrorCode.BillingVendorUnavailableError.getValue();
	public static final int CODE_BILLING_VENDOR_ITEM_UNAVAILABLE_ERR    = Constants.ErrorCode.BillingVendorItemUnavailableError.getValue();
	public static final int CODE_BILLING_VENDOR_DEVELOPER_ERR           = Constants.ErrorCode.BillingVendorDeveloperError.getValue();
	public static final int CODE_BILLING_VENDOR_ITEM_NOT_OWNED          = Constants.ErrorCode.BillingVendorItemNotOwned.getValue();
	public static final int CODE_BILLING_VENDOR_ACCOUNT_INVALID_ERR     = Constants.ErrorCode.BillingVendorAccountInvalidError.getValue();
	public static final int CODE_BILLING_IAB_NOT_INITIALIZED_ERR         = Constants.ErrorCode.BillingIabNotInitializedError.getValue();
	public static final int CODE_BILLING_IAB_IN_PROGRESS_ERR             = Constants.ErrorCode.BillingIabInProgressError.getValue();

	public static final int CODE_BILLING_VENDOR_ERR_UNKNOWN               = Constants.ErrorCode.BillingVendorErrorUnknown.getValue();
	public static final int CODE_BILLING_VENDOR_ERR_CLIENT_INVALID        = Constants.ErrorCode.BillingVendorErrorClientInvalid.getValue();
	public static final int CODE_BILLING_VENDOR_ERR_PAYMENT_INVALID       = Constants.ErrorCode.BillingVendorErrorPaymentInvalid.getValue();
	public static final int CODE_BILLING_VENDOR_ERR_PAYMENT_NOT_ALLOWED   = Constants.ErrorCode.BillingVendorErrorPaymentNotAllowed.getValue();
	public static final int CODE_BILLING_VENDOR_ERR_PRODUCT_NOT_AVAILABLE = Constants.ErrorCode.BillingVendorErrorProductNotAvailable.getValue();
	public static final int CODE_BILLING_VENDOR_ERR_INVALID_TRANSACTION_STATE    = Constants.ErrorCode
			.BillingVendorErrorInvalidTransactionState.getValue();

	public static final int CODE_BILLING_VENDOR_NOT_FOUND_VENDOR_TRANSACTION  = Constants.ErrorCode.BillingVendorNotFoundVendorTransaction.getValue();
	public static final int CODE_BILLING_VENDOR_TRANSACTION_FINISH_FAILED      = Constants.ErrorCode.BillingVendorTransactionFinishFailed.getValue();
	public static final int CODE_BILLING_VENDOR_FAILED_REFRESH_RECEIPT     = Constants.ErrorCode.BillingVendorFailedRefreshReceipt.getValue();
	public static final int CODE_BILLING_VENDOR_FAILED_VALIDATE_PRODUCT_ERR = Constants.ErrorCode.BillingVendorFailedValidateProductError.getValue();



	//Local inventory 관련에러.
	public static final int CODE_BILLING_LOCAL_INVENTORY_SAVE_FAILED             = Constants.ErrorCode.BillingLocalInventorySaveFailed.getValue();
	public static final int CODE_BILLING_LOCAL_INVENTORY_FETCH_FAILED            = Constants.ErrorCode.BillingLocalInventoryFetchFailed.getValue();
	public static final int CODE_BILLING_LOCAL_INVENTORY_NOT_FOUND_TRANSACTION   = Constants.ErrorCode.BillingLocalInventoryNotFoundTransaction.getValue();

	public static final int CODE_BILLING_LOCAL_INVENTORY_DELETE_FAILED           = Constants.ErrorCode.BillingLocalInventoryDeleteFailed.getValue();

	public static final int CODE_BILLING_NEED_TO_RESTORE_ERR                    = Constants.ErrorCode.NeedToRestoreError.getValue();
	public static final int CODE_BILLING_ALREADY_CONSUMED_RECEIPT               = Constants.ErrorCode.AlreadyConsumedReceipt.getValue();
	public static final int CODE_BILLING_PURCHASE_CANCELED                      = Constants.ErrorCode.PurchaseCanceled.getValue();


	//프로모션 에러
	public static final int CODE_PROMOTION_DATA_EMPTY                            = 95001;
	public static final int CODE_PROMOTION_IMAGE_LOAD_FAIL                       = 95002;

	public static final int CODE_GGAME_LOAD_ACHEIVE_FAIL                         = 90801;

	//트위터 에러
	public static final int CODE_TWITTER_AUTH_FAIL                               = 90801;
	public static final int CODE_TWITTER_ALREADY_AUTH_FAIL                       = 90802;
	public static final int CODE_TWITTER_NOT_ENABLED                             = 90803;
	public static final int CODE_TWITTER_GET_REQUEST_TOKEN_FAIL                  = 90804;
	public static final int CODE_TWITTER_SHOW_USER_FAILED                        = 90805;
	public static final int CODE_NEED_CHECK_TWITTER_SETTING                      = 90806;
	public static final int CODE_TWITTER_TOKEN_SETUP_FAIL                        = 90807;
	public static final int CODE_TWITTER_GET_TOKEN_FAIL                          = 90808;
	public static final int CODE_TWITTER_GET_FRIENDS_FAIL                        = 90809;

	//Daum Error code
	public static final int CODE_DAUM_INVALID_AUTH_REQUEST 				         = 90701;
	public static final int CODE_DAUM_TOKEN_EXPIRED        				         = 90702;
	public static final int CODE_DAUM_GET_TOKEN_FAILED     				         = 90703;
	public static final int CODE_DAUM_NOT_CONNECTED        				         = 90704;
	public static final int CODE_DAUM_UNAUTH_CLIENT        				         = 90705;
	public static final int CODE_DAUM_ACCESS_DENIED        				         = 90706;
	public static final int CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE  		         = 90707;
	public static final int CODE_DAUM_INVALID_SCOPE				                 = 90708;
	public static final int CODE_DAUM_UNKNOWN				                     = 90709;

    protected NXToyRequestType requestType;
    /**
     * Filled by addParam, then serialized to JSON and encrypted as the request body each time exec
     * runs.
     */
    protected HashMap<String, Object> arguments = new HashMap<String, Object>();
    /**
     * Filled by putHeader and passed to the network after the built-in headers.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();
    protected NXToyRequestListener listener;
    protected NXToyRequestTools tools;
    protected NXToySession toySession;
    /**
     * Counts the retries used for network errors on this instance. It is public and is reset to
     * zero only in onError's default branch.
     */
    public int reTryConnectionCount = 0;

    /**
     * Only stores its collaborators; nothing is sent until exec or execAsync is called.
     */
    public NXToyRequest(NXToySession toySession, NXToyRequestType requestType, NXToyRequestTools tools) {
        this.requestType = requestType;
        this.tools = tools;
        this.toySession = toySession;
    }

    /**
     * HashMap semantics apply, so a later value for the same key replaces the earlier one. Add
     * parameters before exec, because exec reads the map at the moment it serializes it.
     */
    protected void addParam(String key, Object value) {
        arguments.put(key, value);
    }

    /**
     * Runs synchronously on the caller's thread. If onPreExec returns false, the method returns
     * without calling onPostExec, so the listener receives nothing for that call.
     */
    public void exec() {
        NXLog.debug("exec");
        NXToyNetwork network = tools.getNetwork();
        NXToyCrypt crypt = tools.getCrypt();
        NXToyPlatformInfo platformInfo = tools.getPlatformInfo();
        if (onPreExec()) {

            // Session and platform identity travel in a separate header: this map becomes JSON, is
            // encrypted with the same crypt used for the body, and is hex-encoded by NXByteUtil.
            HashMap<String, Object> npparams = new HashMap<String, Object>();
            npparams.put("sdkVer", "1.3.34");
            npparams.put("os", tools.getPlatformInfo().getOS());
            npparams.put("svcID", toySession.getServiceId());
            npparams.put("npToken", toySession.getNptoken());
            String jsonString = NXJsonUtil.toJsonString(npparams);
            NXLog.debug(jsonString);
            try {
                byte[] bytesParams = tools.getCrypt().encrypt(jsonString.getBytes());
                network.setHeader("npparams", NXByteUtil.bytesToHexString(bytesParams));
            } catch (Exception e) {
                e.printStackTrace();
                NXLog.error(e.toString());
                NXToyResult nxToyResult = tools.getResultMaker().makeBaseResult(getResultClass());
                nxToyResult.errorCode = CODE_PARSE_ERR2;
                nxToyResult.errorDetail = e.toString();
                onPostExec(nxToyResult);
                return;
            }

            // A global session sends the full locale code. Other sessions send only the language
            // part, but keep the full code for Chinese. For example, "ko_KR" becomes "ko", while
            // "zh_TW" stays "zh_TW".
            if(toySession.isGlobal()){
                network.setHeader("acceptLanguage", platformInfo.getLocale().getLocaleCode());
            }
            else{
                String locaoleCode = platformInfo.getLocale().getLocaleCode();
                // If the code contains no underscore, split returns a single element, so code[0]
                // is the whole string and the header value does not change.
                String[] code = locaoleCode.split("_");

                if(!code[0].equals("zh")) {
                    locaoleCode = code[0];
                }

                network.setHeader("acceptLanguage", locaoleCode);
            }
            network.setHeader("acceptCountry", platformInfo.getCountry().getCountryCode());
            network.setHeader("uuid", platformInfo.getUuid());
            // Concatenating with "" turns the npsn into its string form for the header.
            network.setHeader("npsn", toySession.getNpsn() + "");

			// add custom header if it has
			Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> pair = it.next();
				network.setHeader(pair.getKey(), pair.getValue());
			}

            String jsonArguments = NXJsonUtil.toJsonString(arguments);
            NXLog.debug("arugments : " + jsonArguments);
            // A failure to encrypt or send is only logged. read still runs below, so the outcome
            // depends on what the network then reports through onComplete or onError.
            try {
                byte[] encrypt = crypt.encrypt(jsonArguments.getBytes());
                network.send(encrypt);
            } catch (Exception e) {
                e.printStackTrace();
                NXLog.error(e.toString());
            }
            // Registers this request as the callback; the response is delivered through
            // onComplete(bytes) or onError(code, detail).
            network.read(this);
        }
    }

    /**
     * Returns at once. Each call starts a new thread running a RequestExecRunnable built with this
     * request.
     */
    public void execAsync() {
        NXLog.debug("execAsync");
        new Thread(new RequestExecRunnable(this)).start();
    }

    public NXToyRequestListener getListener() {
        return listener;
    }

    /**
     * Subclasses override this to name their own NXToyResult subclass. Both the parser and every
     * error path build their result from it, so the listener always receives an instance of that
     * type.
     */
    protected Class getResultClass() {
        return NXToyResult.class;
    }

    @Override
    public void onComplete(byte[] bytes) {
        NXToyResultMaker resultMaker = tools.getResultMaker();

        // If bytes is null, string concatenation logs the text "null" here and does not throw.
        if (bytes == null || bytes.length == 0) {
            NXLog.error("response data empty " + bytes);
            NXToyResult nxToyResult = resultMaker.makeBaseResult(getResultClass());
            nxToyResult.errorCode = CODE_PARSE_ERR1;
            nxToyResult.errorDetail = "response data empty";
            onPostExec(nxToyResult);
            return;
        }

        String resultString = null;
        try {
            NXToyCrypt crypt = tools.getCrypt();
            byte[] decrypt = crypt.decrypt(bytes);
            // The String is built with the platform default charset, the same charset getBytes
            // uses when exec encodes the request.
            resultString = new String(decrypt);
        } catch (Exception e) {
            NXLog.error(e.toString());
            NXToyResult nxToyResult = resultMaker.makeBaseResult(getResultClass());
            nxToyResult.errorCode = CODE_PARSE_ERR2;
            nxToyResult.errorDetail = e.toString();
            onPostExec(nxToyResult);
            return;
        }

        NXLog.debug("resultString: " + resultString);

        if (NXStringUtil.isNull(resultString)) {
            NXToyResult nxToyResult = resultMaker.makeBaseResult(getResultClass());
            nxToyResult.errorCode = CODE_PARSE_ERR2;
            nxToyResult.errorDetail = "result string is null";
            onPostExec(nxToyResult);
            return;
        }

        NXToyResult nxToyResult;
        try {
            nxToyResult = resultMaker.toResult(resultString, getResultClass());
        } catch (Exception e) {
            nxToyResult = resultMaker.makeBaseResult(getResultClass());
            nxToyResult.errorCode = CODE_PARSE_ERR3;
            nxToyResult.errorDetail = e.toString();
            onPostExec(nxToyResult);
            return;
        }

        if (nxToyResult == null) {
            nxToyResult = resultMaker.makeBaseResult(getResultClass());
            nxToyResult.errorCode = CODE_PARSE_ERR4;
            nxToyResult.errorDetail = "NXToyResult is null";
            onPostExec(nxToyResult);
            return;
        }

        onPostExec(nxToyResult);
    }

    @Override
    public void onError(int errorCode, String errorDetail) {
        switch (errorCode) {
            case CODE_NETWORK_CONNECTION_LOST:
            case CODE_NETWORK_UNAVAILABLE:
			case CODE_NETWORK_TIMEOUT:
			case CODE_NETWORK_CANCELED:
            case CODE_INVALID_NETWORK:
                // The break sits inside the if, so only a request that still has retries left
                // skips the default branch.
                if (reTryConnectionCount < 3) {
                    reTryConnectionCount++;
                    exec();
                    break;
                }

            // Non-network codes, and network codes after three retries, are reported as received
            // with their detail text. The count is reset so that a later exec on the same instance
            // starts with three fresh retries.
            default:
                reTryConnectionCount = 0;
                NXToyResult nxToyResult = tools.getResultMaker().makeBaseResult(getResultClass());
                nxToyResult.errorCode = errorCode;
                nxToyResult.errorDetail = errorDetail;
                onPostExec(nxToyResult);
                break;
        }
    }

    /**
     * Every result, successful or not, passes through here. The error text is localized for the
     * current locale code before the result is delivered. When no listener is set, the result is
     * dropped after localization.
     */
    protected void onPostExec(NXToyResult result) {
        NXToyErrorText.convertLocalizedText(tools.getPlatformInfo().getLocale().getLocaleCode(), result);

        if (listener != null) {
            listener.onComplete(result);
        }
    }

    /**
     * Hook for subclasses to validate or prepare state before sending. Returning false cancels
     * exec silently, without any callback.
     */
    protected boolean onPreExec() {
        return true;
    }

    /**
     * A repeated key replaces the earlier value. Call this before exec, because exec copies the
     * map into the network headers when it runs.
     */
    protected void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * The field is read only when a result is delivered, so the listener must be set before that
     * point to receive it.
     */
    public void setListener(NXToyRequestListener listener) {
        this.listener = listener;
    }

}
