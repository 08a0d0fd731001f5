/*
 * Coordinates the user's consent to phone-number collection, email collection, funds settlement,
 * ad push and night push with the terms the user has agreed to, through one shared instance.
 * Policy lists are fetched with the device's carrier codes. The three-state result of
 * didAgreeAllTermsFormPolicy then decides whether each policy is put, deleted or left as it is.
 * Requests go through the request postman, and their answers come back through listener objects
 * built with this manager. The static helpers that take a manager argument let code holding an
 * instance reach the private apply methods. Phone-number and funds-settlement calls choose a V1 or
 * V2 implementation from the stored policy API version, while push calls branch on the push
 * service version.
 */
package kr.co.callalin.npaccount.policy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.callalin.core.locale.NXLocale.COUNTRY;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXDateUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyDeleteEmailPolicyRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetEmailPolicyRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetPolicyListRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetPolicyRequest;
import kr.co.callalin.npaccount.auth.request.NXToyPutEmailPolicyRequest;
import kr.co.callalin.npaccount.auth.request.NXToyValidatePolicyRequest;
import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyGetSmsEnabledResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV1;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV2;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV1;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV2;
import kr.co.callalin.npaccount.policy.interfaces.NXPFundsSettlementPolicy;
import kr.co.callalin.npaccount.policy.interfaces.NXPPhoneNumberPolicy;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushErrorCode;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.npaccount.push.NXPPushPolicy;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PolicyResultForwarder;
import unnamed.ToastRunnable;
import unnamed.CarrierPolicyListener;
import unnamed.PhoneNumberPolicyDialogTask;
import unnamed.PhoneNumberResultListener;
import unnamed.PhoneNumberTermsListener;
import unnamed.PermissionDeniedClickListener;
import unnamed.PhonePermissionListener;
import unnamed.SmsEnabledResultListener;
import unnamed.GetEmailPolicyListener;
import unnamed.PutEmailPolicyListener;
import unnamed.ForwardRequestListener;
import unnamed.DeleteEmailPolicyListener;
import unnamed.PolicyListTagListener;
import unnamed.ShowFundsSettlementListener;
import unnamed.ForwardResultListener2;
import unnamed.GetPushPolicyListener;
import unnamed.NotRegisteredPushPolicyListener;
import unnamed.ForwardRequestResultListener;
import unnamed.AllEnabledPolicyListener;
import unnamed.AgreementToastListener;
import unnamed.PushSettingsSaveListener;
import unnamed.EmailCollectionListener;
import unnamed.PhoneNumberDeleteListener;
import unnamed.PhoneNumberCollectListener;

/**
 * 약관을 관리하는 Singleton Manager
 * @brief 약관과 관련된 API들을 제공하는 class
 *
 */

public class NXPPolicyManager {
    /**
     * Pattern used to fill the {%DATE} placeholder in showAgreementToast.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Type values for getPolicyListV1; getSmsEnabled always asks for the terms type.
     */
    public static final String TYPE_POLICY_TERMS = "terms";
    public static final String TYPE_POLICY_PURCHASE = "purchase";

    /**
     * Three-state result of didAgreeAllTermsFormPolicy and getPolicyAgreeStatus; applyEmailPolicy
     * and applyPhoneNumberPolicy also compare a policy's getStatus() with POLICY_NONE.
     */
    public static final int POLICY_NONE = 0;
    public static final int POLICY_AGREE = 1;
    public static final int POLICY_DISAGREE = 2;

    /**
     * CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER has the same value, 2505, as the policy id that
     * setPersonalInformationConsingenmentState sends to validatePolicy.
     */
    public static final int CODE_POLICY_NONE = 2500;
    public static final int CODE_POLICY_NONE_TARGET_USER = 2501;
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_YEARS = 2502;
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_UNDER_AGE = 2503;
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_OVER_AGE = 2504;
    public static final int CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER = 2505;

    public static final int CODE_POLICY_TYPE_PHONE_NUMBER = 1;
    public static final int CODE_POLICY_TYPE_EMAIL = 2;
    public static final int CODE_POLICY_TYPE_FUNDS_SETTLEMTNT = 3;
    public static final int CODE_POLICY_TYPE_AD_PUSH = 4;
    public static final int CODE_POLICY_TYPE_NIGHT_PUSH = 5;

    /**
     * Keys and values for the params map given to validatePolicy;
     * setPersonalInformationConsingenmentState fills the method, phone and isTermsAgree keys.
     */
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD = "method";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_GET = "get";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_PUT = "put";
    public static final String CODE_VALIDATE_POLICY_DATA_METHOD_DELETE = "delete";
    public static final String CODE_VALIDATE_POLICY_DATA_PHONE = "phone";
    public static final String CODE_VALIDATE_POLICY_DATA_IS_TERMS_AGREE = "isTermsAgree";

    /**
     * Volatile so that the unlocked first read in getInstance sees either null or a fully
     * constructed manager.
     */
    private static volatile NXPPolicyManager instance;

    /**
     * Double-checked lazy creation: the second null check inside the lock stops two threads that
     * both passed the first check from each creating an instance.
     */
    public static NXPPolicyManager getInstance() {
        if (instance == null) {
            synchronized (NXPPolicyManager.class) {
                if (instance == null) {
                    instance = new NXPPolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private NXPPolicyManager() {}

    /**
     * Read from the common preferences on every call and not cached, so a newly stored version
     * takes effect at the next getPhoneNumberPolicyImpl or getFundsSettlementPolicyImpl call.
     */
    private int getPolicyApiVersion()
    {
        NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
        int policyApiVersion = preferenceController.getPolicyApiVer();

        return policyApiVersion;
    }


    /**
     * V1 - 약관 조회
     * @brief 자신의 사용약관 세팅 확인
     * @param type 약관 타입:purchase, terms
     * @param completeListener 결과 listener
     */
    public void getPolicyListV1(Context context, String type, NPListener completeListener) {
        // Both codes default to 0 when the telephony helper returns null, and the request is still
        // sent.
        int mccInt = 0;
        int mncInt = 0;

        String mcc = NXTelephonyUtil.getMcc(context);
        String mnc = NXTelephonyUtil.getMnc(context);

        // Any parse failure leaves both codes at 0. If mcc "abc" fails, mnc is never parsed. If
        // mcc "450" parses and mnc fails, the catch resets mcc to 0.
        try {
            if (mcc != null) {
                mccInt = Integer.parseInt(mcc);
            }
            if (mnc != null) {
                mncInt = Integer.parseInt(mnc);
            }
        } catch (Exception ex) {
            mccInt = 0;
        }

        NXToyGetPolicyRequest policyRequest = new NXToyGetPolicyRequest(mccInt, mncInt, type);
        // The answer is delivered asynchronously through PolicyResultForwarder, which is built
        // with this manager and the caller's listener.
        NXToyRequestPostman.getInstance().postRequest(policyRequest, new PolicyResultForwarder(this, completeListener));
    }

    /**
     * V2 - 약관 조회
     * @brief 자신의 사용약관 세팅 확인
     * @param completeListener 결과 listener
     */
    public void getPolicyListV2(Context context, NPListener completeListener) {
        // Carrier codes are derived exactly as in getPolicyListV1, including the reset to 0 on a
        // parse failure.
        int mccInt = 0;
        int mncInt = 0;

        String mcc = NXTelephonyUtil.getMcc(context);
        String mnc = NXTelephonyUtil.getMnc(context);

        try {
            if (mcc != null) {
                mccInt = Integer.parseInt(mcc);
            }
            if (mnc != null) {
                mncInt = Integer.parseInt(mnc);
            }
        } catch (Exception ex) {
            mccInt = 0;
        }

        NXToyGetPolicyListRequest policyRequest = new NXToyGetPolicyListRequest(mccInt, mncInt);
        // Unlike V1, no policy type is sent, and the answer goes through ForwardRequestListener.
        NXToyRequestPostman.getInstance().postRequest(policyRequest, new ForwardRequestListener(this, completeListener));
    }

    /**
     * Posts the policy id and free-form params as one request. The params keys follow the
     * CODE_VALIDATE_POLICY_DATA constants, and the result comes back through
     * ForwardRequestResultListener.
     */
    public void validatePolicy(int policyId, Map<String, Object> params, NPListener completeListener) {
        NXToyValidatePolicyRequest validatePolicyRequest = new NXToyValidatePolicyRequest(policyId, params);

        NXToyRequestPostman.getInstance().postRequest(validatePolicyRequest, new ForwardRequestResultListener(this, completeListener));


    }


    /**
     * @brief 푸시메뉴설정 팝업창 호출
     * @param activity activity 필수
     * @param completeListener 완료 시 콜백
     */
    public void showPushNSmsSetting(Activity activity, NPListener completeListener) {

        // Only push service version 1 is accepted here. Any other version gets an
        // UnSupportedVersionError result tagged ShowPushNSMSSetting, and with a null listener the
        // call simply returns.
        if (NXPPush.getPushServiceVersion() != 1) {

            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult = new NXToyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(), pushErrorCode.getMessage(), NXToyRequestTag.ShowPushNSMSSetting.getValue());
            if(completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        // A null menu option means the dialog is shown without custom button settings.
        NXPPush.showPushSettingDialog(activity, null, completeListener);
    }



    /**
     * @brief 푸시메뉴설정 팝업창 호출
     * @param activity activity 필수
     * @param moreButtonUrl "자세히 보기" 버튼 URL 지정
     * @param moreButtonText "자세히 보기" 버튼 표시될 텍스트 지정
     * @param adPushTermsLink  광고성 정보 전송 조항 전체 버튼 Link URL 지정
     * @param completeListener 완료 시 콜백
     */
    public void showPushNSmsSetting(Activity activity, String moreButtonUrl, String moreButtonText, String adPushTermsLink, NPListener completeListener) {
        // Same exact-version-1 check, but this overload's error result carries the OffPush request
        // tag.
        if (NXPPush.getPushServiceVersion() != 1) {

            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult = new NXToyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(), pushErrorCode.getMessage(), NXToyRequestTag.OffPush.getValue());
            if(completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        // The three optional strings are bundled into one menu option for the dialog.
        NXPPushMenuOption pushMenuOption = new NXPPushMenuOption(moreButtonUrl, moreButtonText, adPushTermsLink);
        NXPPush.showPushSettingDialog(activity, pushMenuOption, completeListener);
    }

    //NXPPush 버전 2 이상에서만 지원, 그 외 버전에서는 에러 결과를 반환
    public void showPolicySettings( Activity activity,final NPListener completeListener) {

        // The opposite rule to showPushNSmsSetting: versions 0 and 1 are rejected, and 2 or higher
        // show the dialog.
        if(NXPPush.getPushServiceVersion() < 2){
            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult =
                    new NXToyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(), pushErrorCode.getMessage(), NXToyRequestTag.ShowPushMenu.getValue());
            if(completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        NXPPush.showPushSettingDialog(activity, null , completeListener);
    }

    /**
     * Fetches the V2 policy list. The listener is given the activity and the user's terms list so
     * the answer can be weighed against those terms.
     */
    public void setAllEnabledPolicy(final Activity activity, List<NXToyTerm> termsList, final NPListener completeListener) {

        getPolicyListV2(activity, new AllEnabledPolicyListener(this, completeListener, activity, termsList));
    }

    /**
     * Static pass-throughs that take the manager explicitly, so code holding an instance can call
     * the private members they wrap.
     */
    public static int getPolicyApiVersion(NXPPolicyManager manager) {
        return manager.getPolicyApiVersion();
    }

    public static boolean hasAgreeToast(NXPPolicyManager manager, NXPPolicy policy) {
        return manager.hasAgreeToast(policy);
    }

    public static void handlePushPolicy(NXPPolicyManager manager, Activity activity, List<NXToyTerm> termsList, NXPPolicy adPolicy, NXPPolicy nightPolicy) {
        manager.applyPushPolicies(activity, termsList, adPolicy, nightPolicy);
    }

    public static void handleEmailPolicy(NXPPolicyManager manager, Activity activity, List<NXToyTerm> termsList, NXPPolicy emailPolicy) {
        manager.applyEmailPolicy(activity, termsList, emailPolicy);
    }

    public static void handlePhoneNumberPolicy(NXPPolicyManager manager, Activity activity, List<NXToyTerm> termsList, NXPPolicy phoneNumberPolicy, NPListener listener) {
        manager.applyPhoneNumberPolicy(activity, termsList, phoneNumberPolicy, listener);
    }

    public static void ensurePhoneNumber(NXPPolicyManager manager, Activity activity, NPListener listener) {
        manager.ensurePhoneNumber(activity, listener);
    }

    /**
     * True only for a non-null policy whose agree-toast text is not null.
     */
    private boolean hasAgreeToast(NXPPolicy policy){
        return policy != null && NXStringUtil.isNull(policy.getAgreeToast()) == false;
    }

    /**
     * Maps a policy to a three-state value. A null policy gives POLICY_NONE. Otherwise a
     * POLICY_NONE from didAgreeAllTermsFormPolicy, meaning some policy term is missing from the
     * user's terms, is folded into POLICY_DISAGREE.
     */
    private int getPolicyAgreeStatus(List<NXToyTerm> termsList, NXPPolicy policy) {
        int policyAgree = POLICY_AGREE;

        if (policy != null) {

            policyAgree = didAgreeAllTermsFormPolicy(termsList, policy.getTermsList()) == POLICY_AGREE
                    ? POLICY_AGREE
                    : POLICY_DISAGREE;

            NXLog.debug("push policy status : " + policyAgree);

        } else {
            policyAgree = POLICY_NONE;
        }

        return policyAgree;
    }

    /**
     * A push service counts as enabled unless its policy is POLICY_DISAGREE. For example, a null
     * ad policy gives POLICY_NONE, so ad push stays enabled.
     */
    private void applyPushPolicies(Activity activity, List<NXToyTerm> termsList, NXPPolicy adPolicyModel, NXPPolicy nightPolicyModel) {

        int adPolicyAgree = getPolicyAgreeStatus(termsList, adPolicyModel);
        int nightPolicyAgree = getPolicyAgreeStatus(termsList, nightPolicyModel);

        boolean isEnableAdPushService = adPolicyAgree != POLICY_DISAGREE;
        boolean isEnableNightPushService = nightPolicyAgree != POLICY_DISAGREE;

        // Shared holder that both listeners receive, so the save listener and the toast listener
        // work on the same policies object.
        NXPPushPolicies pushPolicies = new NXPPushPolicies();
        // Built before the save listener because it is passed into it as a constructor argument.
        AgreementToastListener showAgreeToastListener = new AgreementToastListener(this, adPolicyModel, pushPolicies, activity, nightPolicyModel);
        // Reads the device's current push policy first. The listener then receives both agree
        // states, both enable flags and the two policy models.
        NXPPush.getPolicy(activity, new PushSettingsSaveListener(this, pushPolicies, adPolicyModel, nightPolicyModel, adPolicyAgree, isEnableAdPushService, nightPolicyAgree, isEnableNightPushService, activity, showAgreeToastListener));

    }

    /**
     * Returns silently with only a debug log when there is no session or the session has no email
     * id. policyEmail is dereferenced without a null check.
     */
    private void applyEmailPolicy(Activity activity, List<NXToyTerm> termsList, NXPPolicy policyEmail) {

        NXToySession currentSession = NXToySessionManager.getInstance().getSession();


        if (currentSession == null) {
            NXLog.debug("Email collection status : session is null");
            return;
        }

        if (NXStringUtil.isNull(currentSession.getEmailId())) {
            NXLog.debug("Email collection status : email is null");
            return;
        }

        // Any result other than POLICY_AGREE, including POLICY_NONE from a missing term, deletes
        // the email policy, and no listener is passed.
        if (didAgreeAllTermsFormPolicy(termsList, policyEmail.getTermsList()) != POLICY_AGREE) {
            NXLog.debug("Email collection status : delete emailID : "+currentSession.getEmailId());
            this.deleteEmailPolicy(currentSession.getEmailId(), null);
        } else {

            // A status other than POLICY_NONE means collection is already recorded, so nothing is
            // sent. Only POLICY_NONE leads to a put.
            if (policyEmail.getStatus() != POLICY_NONE) {
                NXLog.debug("Email collection status : " + policyEmail.getStatus());
            } else {
                putEmailPolicy(currentSession.getEmailId(), new EmailCollectionListener(this, currentSession, policyEmail, activity));
            }
        }

    }


    /**
     * Unlike the email path, every branch either calls completeListener or hands it to a listener,
     * so completeListener must be non-null.
     */
    private void applyPhoneNumberPolicy(final Activity activity, List<NXToyTerm> termsList, NXPPolicy phoneNumberPolicy, NPListener completeListener) {

        // Empty success result reused by both early exits below.
        NXToyResult toyResult = new NXToyResult(0, "", "");

        if (didAgreeAllTermsFormPolicy(termsList, phoneNumberPolicy.getTermsList()) != POLICY_AGREE) {

            // Without READ_PHONE_STATE the number cannot be read, so no delete is attempted and
            // success is reported.
            boolean isUsedPermission = NXRuntimePermissionManager.getInstance().checkGrantedPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (!isUsedPermission) {

                NXLog.debug("Phone number collection status : not used permission : " + isUsedPermission);

                completeListener.onResult(toyResult);

                return;
            }

            String phoneNumber = NXTelephonyUtil.getPhoneNumber(activity);

            // The read number is sent as is to the version-selected delete, and
            // PhoneNumberDeleteListener receives the caller's listener.
            this.deletePhoneNumberPolicy(phoneNumber, new PhoneNumberDeleteListener(this, activity, completeListener));

        } else {
            // A status already set means nothing is collected again, and the shared empty result
            // is reported.
            if (phoneNumberPolicy.getStatus() != POLICY_NONE) {

                NXLog.debug("Phone number collection status : " + phoneNumberPolicy.getStatus());
                completeListener.onResult(toyResult);

                return;

            } else {
                // Only an agreed policy with POLICY_NONE status reaches ensurePhoneNumber, wrapped
                // so the listener also gets the policy and activity.
                ensurePhoneNumber(activity, new PhoneNumberCollectListener(this, phoneNumberPolicy, activity, completeListener));
            }
        }

    }

    /**
     * Returns false for a null or empty policy list. Otherwise it returns true only if every
     * policy term id is a key in the map.
     */
    private boolean containsAllTerms(HashMap<Integer, NXToyTerm> termsMap, List<NXToyTerm> policyTermsList) {
        if (policyTermsList == null || policyTermsList.isEmpty()) {
            return false;
        }

        for (NXToyTerm term : policyTermsList) {

            if (!termsMap.containsKey(term.termID)) {
                return false;
            }
        }

        return true;
    }

    /**
     * For policy terms {1,2} with user terms {1: agreed, 2: agreed} the result is POLICY_AGREE.
     * With {1: agreed, 2: isAgree 0} it is POLICY_DISAGREE. With user terms {1} only, it is
     * POLICY_NONE.
     */
    public int didAgreeAllTermsFormPolicy(List<NXToyTerm> termsList, List<NXToyTerm> policyTermsList) {
        // A policy with no terms counts as agreed. This check runs first, so the empty-list false
        // from containsAllTerms is never reached from here.
        if (policyTermsList == null || policyTermsList.isEmpty()) {
            return POLICY_AGREE;
        }

        NXPTermsManager termsManager = NXPTermsManager.getInstance();
        HashMap<Integer, NXToyTerm> termsMap = termsManager.termsListToTermsMap(termsList);
        if (containsAllTerms(termsMap, policyTermsList)) {

            for (NXToyTerm policyTerm : policyTermsList) {
                NXToyTerm term = termsMap.get(policyTerm.termID);
                // Only the value 1 counts as agreement; any other isAgree value returns
                // POLICY_DISAGREE at the first such term.
                if (term.isAgree != 1) {
                    return POLICY_DISAGREE;
                }
            }

            return POLICY_AGREE;

        }

        return POLICY_NONE;
    }

    /**
     * Placeholders are replaced only in non-null text; a null message is still posted to the
     * runnable as null.
     */
    public void showAgreementToast(final Context context, final String agreeToast) {
        String toastMessage = agreeToast;

        if (NXStringUtil.isNotNull(toastMessage)) {
            NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
            String gameTitle = preferenceController.getServiceTitle();

            String currentDate = NXDateUtil.getCurrentTimeFormat(DATE_FORMAT);

            // For example, "{%GAMENAME} {%DATE}" becomes the stored service title, a space and
            // today's date in yyyy-MM-dd form.
            toastMessage = toastMessage.replace("{%GAMENAME}", gameTitle);
            toastMessage = toastMessage.replace("{%DATE}", currentDate);
        }

        // A new handler thread is started on each call, and the runnable runs on that thread's
        // looper rather than on the main looper.
        HandlerThread handlerThread = new HandlerThread("agreement success toast");
        handlerThread.start();

        Handler mainHandler = new Handler(handlerThread.getLooper());
        mainHandler.post(new ToastRunnable(this, context, toastMessage));
    }


    public void setPersonalInformationConsingenmentState(Activity activity, int isAgree,NPListener completeListener) {

        // The phone value is always an empty string, and the agree value is passed through
        // unchanged as an int.
        Map<String, Object> parameterMap = new HashMap<>();

        parameterMap.put(CODE_VALIDATE_POLICY_DATA_PHONE, "");
        parameterMap.put(CODE_VALIDATE_POLICY_DATA_METHOD, CODE_VALIDATE_POLICY_DATA_METHOD_PUT);
        parameterMap.put(CODE_VALIDATE_POLICY_DATA_IS_TERMS_AGREE, isAgree);

        // The listener is given the activity, the caller's listener and the agree value to handle
        // the validate answer.
        this.validatePolicy(2505, parameterMap , new CarrierPolicyListener(this, activity , completeListener, isAgree));

    }


    public void showPhonePermissionConfirmationDialog(final Activity activity, NPListener completeListener)
    {
        // Posted with runOnUiThread because Android dialogs must be created on the main thread;
        // the call itself returns at once.
        activity.runOnUiThread(new PhoneNumberPolicyDialogTask(this, activity, completeListener));

    }

    public void getPhoneNumberPolicy(final Activity activity, String phoneNumber, NPListener listener) {
        // Each of these three calls builds a fresh V1 or V2 implementation from the stored policy
        // API version and delegates to it.
        getPhoneNumberPolicyImpl().getPolicy(activity, phoneNumber, listener);
    }

    public void putPhoneNumberPolicy(String phoneNumber, NPListener listener) {
        getPhoneNumberPolicyImpl().putPolicy(phoneNumber, listener);
    }

    public void deletePhoneNumberPolicy(String phoneNumber, NPListener listener) {
        getPhoneNumberPolicyImpl().deletePolicy(phoneNumber, listener);
    }

    /**
     * Requires a current session, whose npsn keys both the stored has-phone-number flag and the
     * wrapping result listener.
     */
    private void ensurePhoneNumber(Activity activity, NPListener completeListener) {
        NXToySession currentSession = NXToySessionManager.getInstance().getSession();
        long npSN = currentSession.getNpsn();

        NPListener tmpCompleteListener = new PhoneNumberResultListener(this, completeListener, npSN);

        boolean isUsedPermission = NXRuntimePermissionManager.getInstance().checkGrantedPermission(activity, Manifest.permission.READ_PHONE_STATE);

        NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
        boolean hasPhoneNumberFlag = preferenceController.getHasPhoneNumberFlag(npSN);

        // The number stays an empty string when the permission is missing, so no telephony read
        // happens without it.
        String phoneNumber = "";
        if (isUsedPermission) {
            phoneNumber = NXTelephonyUtil.getPhoneNumber(activity);
        }

        // The dialog is shown if the stored flag is set, the permission is missing, or a number
        // was read. The only failing case is permission granted, flag unset and an empty number.
        // In that case it returns FAILED_GET_PHONE_NUMBER.
        if (hasPhoneNumberFlag || (isUsedPermission == false) || (isUsedPermission && !NXStringUtil.isNull(phoneNumber))) {

            // The terms listener wraps the npsn-aware listener, so the dialog outcome passes
            // through both before reaching completeListener.
            showPhonePermissionConfirmationDialog(activity, new PhoneNumberTermsListener(this, activity, tmpCompleteListener));
        } else {
            // With a null listener the failure is dropped silently.
            if(completeListener != null)
            {
                NXToyErrorCode errorCode = NXToyErrorCode.FAILED_GET_PHONE_NUMBER;
                completeListener.onResult(new NXToyResult(errorCode.getCode(), "", ""));
            }
        }
    }

    public void setPhoneNumberPolicyFromTerms(Activity context, final NPListener completeListener) {

        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE
        };

        NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

        // Request code that identifies this permission request to the permission manager's
        // callback.
        int requestCode = 100001;

        // Built first because the permission listener needs it as an argument; it is given the
        // caller's listener and the locale manager.
        PermissionDeniedClickListener permissionDeniedClickListener = new PermissionDeniedClickListener(this, localeManager, completeListener);
        NXRuntimePermissionListener tmpCompleteListener = new PhonePermissionListener(this, permissionManager, context, localeManager, permissionDeniedClickListener, completeListener);

        // Requests READ_PHONE_STATE directly, with no rationale step, and routes the grant or
        // denial to PhonePermissionListener.
        permissionManager.requestPermissionsWithoutExplanation(context, permissions, requestCode, tmpCompleteListener);

    }

    //nullable
    public void getSmsEnabled(Activity context, final NPListener completeListener) {

        // Starts from a success result with isEnable false, so every early exit reports that SMS
        // is not enabled.
        final NXToyGetSmsEnabledResult resultSmsEnable = new NXToyGetSmsEnabledResult(0, "", "");
        resultSmsEnable.requestTag = NXToyRequestTag.GetSmsEnabled.getValue();
        resultSmsEnable.result.isEnable = false;

        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        // Outside Korea the answer is false with error code 0, so it is not reported as an error.
        if (localeManager.getCountry() != COUNTRY.Korea) {
            if (completeListener != null)
                completeListener.onResult(resultSmsEnable);
            return;
        }

        //READ_PHONE_STATE 권한 확인
        boolean isUsedPermission = NXRuntimePermissionManager.getInstance().checkGrantedPermission(context, Manifest.permission.READ_PHONE_STATE);
        // A missing READ_PHONE_STATE permission turns the same result into PERMISSION_DENIED with
        // a localized message.
        if ( ! isUsedPermission) {

            if (completeListener != null) {
                resultSmsEnable.errorCode = NXToyErrorCode.PERMISSION_DENIED.getCode();
                resultSmsEnable.errorText =  localeManager.getString(R.string.npres_runtime_permission_denied_common_msg);
                completeListener.onResult(resultSmsEnable);
            }

            return;
        }

        // Only with Korea and the permission granted does the V1 terms list get fetched, and the
        // listener fills in the shared result.
        this.getPolicyListV1(context, TYPE_POLICY_TERMS, new SmsEnabledResultListener(this, resultSmsEnable, context, completeListener));
    }

    /**
     * Version 1 picks V1, and every other stored value, including 0, picks V2. A new object is
     * created on each call.
     */
    private NXPPhoneNumberPolicy getPhoneNumberPolicyImpl() {
        int policyApiVersion = getPolicyApiVersion();
        if (policyApiVersion == 1) {
            return new NXPPhoneNumberPolicyImplV1();
        }

        return new NXPPhoneNumberPolicyImplV2();
    }

    //Email Policy

    //정책설정 조회
    public void getEmailPolicy(NPListener completeListener) {
        NXLog.debug("EmailPolicy V2(Get)");
        NXToyGetEmailPolicyRequest getEmailPolicyRequest = new NXToyGetEmailPolicyRequest();

        // The answer comes back through GetEmailPolicyListener, which wraps the caller's listener.
        NXToyRequestPostman.getInstance().postRequest(getEmailPolicyRequest, new GetEmailPolicyListener(this, completeListener));
    }

    //정책설정
    public void putEmailPolicy(String email, NPListener completeListener) {
        NXLog.debug("EmailPolicy V2(Put)");
        NXToyPutEmailPolicyRequest putEmailPolicyRequest = new NXToyPutEmailPolicyRequest(email);

        // applyEmailPolicy calls this when the email policy is agreed and its status is
        // POLICY_NONE.
        NXToyRequestPostman.getInstance().postRequest(putEmailPolicyRequest, new PutEmailPolicyListener(this, completeListener));
    }

    //정책 삭제
    public void deleteEmailPolicy(String email, NPListener completeListener) {
        NXLog.debug("EmailPolicy V2(Delete)");
        NXToyDeleteEmailPolicyRequest deleteEmailPolicyRequest = new NXToyDeleteEmailPolicyRequest(email);

        // applyEmailPolicy calls this with a null listener, so the delete listener must tolerate
        // null.
        NXToyRequestPostman.getInstance().postRequest(deleteEmailPolicyRequest, new DeleteEmailPolicyListener(this, completeListener));
    }

    //Funds Settlement
    public void showFundsSettlement(Activity context, String mItemName, String mItemPrice, final NPListener completeListener) {
        NXLog.debug("showSettlementFund  itemName:" + mItemName + "  itemPrice:" + mItemPrice);

        // Tagging listener built around the caller's listener and then handed to the show listener
        // along with the item name and price.
        NPListener listener = new PolicyListTagListener(this, completeListener);

        // The flow first fetches the funds-settlement policy from the version-selected
        // implementation, and the show listener continues from that result.
        getFundsSettlementPolicyImpl().getPolicy(context, new ShowFundsSettlementListener(this, completeListener, context, mItemName, mItemPrice, listener));

    }

    //정책설정
    public void putFundsSettlementPolicy(Context context, String mPurchasedDate, NPListener completeListener) {
        // The purchase date string is passed through unchanged, and ForwardResultListener2 relays
        // the answer.
        getFundsSettlementPolicyImpl().putPolicy(context, mPurchasedDate, new ForwardResultListener2(this, completeListener));
    }

    /**
     * Same selection rule as getPhoneNumberPolicyImpl: version 1 gives V1, and anything else gives
     * V2, with a new object each call.
     */
    private NXPFundsSettlementPolicy getFundsSettlementPolicyImpl()
    {
        int policyApiVersion = getPolicyApiVersion();
        if (policyApiVersion == 1) {
            return new NXPFundsSettlementPolicyImplV1();
        }

        return new NXPFundsSettlementPolicyImplV2();
    }

    public void setPushPolicyFromTerms(final Context activity, final boolean didAgreeAdPushTerms, final boolean didAgreeNightPushTerms, final NPListener completeListener) {

        NXPPushPolicies pushPolicies = null;
        // Push version 1 sets only the ad policy, so the night-push flag is ignored; any other
        // version sets both.
        if (NXPPush.getPushServiceVersion() == 1) {
            pushPolicies = buildAdPushPolicies(didAgreeAdPushTerms);
        } else {
            pushPolicies = buildPushPolicies(didAgreeAdPushTerms, didAgreeNightPushTerms);
        }

        NXPPush.setPolicy(activity, pushPolicies, completeListener);
    }

    public void setDefaultPushPolicyIfNotRegistered(Context activity, final NPListener completeListener) {
        // Version 1 reports an empty default result and never fetches; other versions read the
        // current policy and let the listener decide.
        if (NXPPush.getPushServiceVersion() == 1) {
            if (completeListener != null) {
                completeListener.onResult(new NXToyResult());
            }
            return;
        }

        NXPPush.getPolicy(activity, new GetPushPolicyListener(this, completeListener, activity));
    }

    /**
     * 현재 단말의 푸시 정책 내려받기
     * <br><br>
     * 푸시 정책 설정 하는 방법<br>
     * <code>NXPPolicyManager.getInstance().setPushPolicy(Context, int, NPListener);</code>
     *
     * @param activity
     * @param completeListener 완료 시 콜백
     */
    public void getPushPolicy(Context activity, final NPListener completeListener) {

        NXToySession currentSession = NXToySessionManager.getInstance().getSession();
        // Checked before the version check, so a not-logged-in user gets code 5001 on any push
        // version. The session itself is dereferenced without a null check.
        if (currentSession.getType() == NXToyLoginType.LoginTypeNotLogined.getValue()) {
            NXToyResult toyResult = new NXToyGetPushPolicyResult(5001, "not logged in user", "not logged in user");
            toyResult.requestTag = NXToyRequestTag.GetPushPolicy.getValue();

            if (completeListener != null) {
                completeListener.onResult(toyResult);
            }

            return;
        }

        // Versions 0 and 1 are rejected with a result typed as a push-policy result, with the
        // request tag set on it.
        if (NXPPush.getPushServiceVersion() < 2) {
            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult =
                    new NXToyGetPushPolicyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(), pushErrorCode.getMessage());
            toyResult.requestTag = NXToyRequestTag.GetPushPolicy.getValue();
            if (completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        // Reads the device policy through a listener that wraps the caller's listener.
        NPListener getPolicyListener = new NotRegisteredPushPolicyListener(this, completeListener);
        NXPPush.getPolicy(activity, getPolicyListener);
    }

    /**
     * 광고성 푸시 정책 설정하기
     *
     * @param activity
     * @param value
     * @param completeListener 완료 시 콜백
     */

    public void setPushPolicy(Context activity, int value, NPListener completeListener) {
        boolean isEnabled = true;

        // Only push version 1 accepts this call. Otherwise the error's tag is OnPush when value is
        // 1 and OffPush for any other value.
        if (NXPPush.getPushServiceVersion() != 1) {
            int requestTag;
            if (value == 1) {
                requestTag = NXToyRequestTag.OnPush.getValue();
            } else {
                requestTag = NXToyRequestTag.OffPush.getValue();
            }
            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult =
                    new NXToyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(), pushErrorCode.getMessage(), requestTag);
            if (completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        // Only value 1 enables ad push; for example, 0 or 2 both disable it. Night policy is left
        // as the holder's default.
        isEnabled = value == 1;
        NXPPushPolicies pushPolicies = new NXPPushPolicies();
        pushPolicies.setEnableAdPolicy(isEnabled);
        NXPPush.setPolicy(activity, pushPolicies, completeListener);
    }

    public void setPushPolicy(Context context, NXPPushPolicies pushPolicies, NPListener completeListener) {

        // Versions 0 and 1 are rejected with the SetPushPolicy tag; this is the opposite of the
        // int overload.
        if (NXPPush.getPushServiceVersion() < 2) {
            NXPPushErrorCode pushErrorCode = NXPPushErrorCode.UnSupportedVersionError;
            NXToyResult toyResult = new NXToyResult(pushErrorCode.getValue(), pushErrorCode.getMessage(),
                    pushErrorCode.getMessage(), NXToyRequestTag.SetPushPolicy.getValue());

            if (completeListener != null) {
                completeListener.onResult(toyResult);
            }
            return;
        }

        // A null argument is replaced with an empty holder, so its ad policy is then read from
        // that holder.
        if (pushPolicies == null) {
            NXLog.debug("Push policies are null");
            pushPolicies = new NXPPushPolicies();
        }

        NXPPushPolicy adPolicy = pushPolicies.getAdPolicy();
        // Night push cannot stay on without ad push: an absent or disabled ad policy always forces
        // the night policy off.
        if (adPolicy == null || (adPolicy != null && !adPolicy.isEnabled())) {
            pushPolicies.setEnableNightPolicy(false);
        }

        NXPPush.setPolicy(context, pushPolicies, completeListener);
    }

    private NXPPushPolicies buildAdPushPolicies(boolean didAgreeAdPushTerms) {
        // The push-agree option is on unless the options say to skip push agreement.
        boolean optionPushAgreeEnabled = !NPOptionManager.getInstance().getOptions().isSkipPushAgree();

        boolean isKorea = NXToyLocaleManager.getInstance().getCountry() == COUNTRY.Korea;
        boolean isEnabled = false;
        if (isKorea) {
            NXLog.debug("didAgreeAdPushTerms:" + didAgreeAdPushTerms + "  optionPushAgreeEnabled:" + optionPushAgreeEnabled);
            // In Korea both must hold; for example, the option on but terms not agreed gives
            // false. Elsewhere the terms flag is ignored.
            isEnabled = optionPushAgreeEnabled && didAgreeAdPushTerms;
        } else {
            NXLog.debug("optionPushAgreeEnabled:" + optionPushAgreeEnabled);
            isEnabled = optionPushAgreeEnabled;
        }

        NXPPushPolicies pushPolicies = new NXPPushPolicies();
        pushPolicies.setEnableAdPolicy(isEnabled);

        return pushPolicies;
    }

    /**
     * Night push is set only here, not in buildAdPushPolicies.
     */
    private NXPPushPolicies buildPushPolicies(boolean didAgreeAdPushTerms, boolean didAgreeNightPushTerms) {
        NXPPushPolicies pushPolicies = new NXPPushPolicies();
        boolean isKorea = NXToyLocaleManager.getInstance().getCountry() == COUNTRY.Korea;
        if (isKorea) {
            NXLog.debug("didAgreeAdPushTerms:" + didAgreeAdPushTerms + ", didAgreeNightPushTerms:" + didAgreeNightPushTerms);
            pushPolicies.setEnableAdPolicy(didAgreeAdPushTerms);
            pushPolicies.setEnableNightPolicy(didAgreeNightPushTerms);
        } else {
            // Outside Korea both policies are enabled regardless of the terms flags.
            pushPolicies.setEnableAdPolicy(true);
            pushPolicies.setEnableNightPolicy(true);
        }

        return pushPolicies;
    }
}
