/*
 * Fetches the app's terms list when the activity is created, works out which terms still need an
 * answer, and either agrees silently or reveals an initially hidden terms view. onCreateDialog
 * sets the managers and changedTerms, onCreateView builds the view, and onActivityCreated posts
 * the request with this dialog as listener. onComplete fills termList, may append a local
 * night-push term for Korea, and continues through a policy-list or UI-thread callback.
 * handleTermsFlow, checkbox clicks and both buttons then share termList, changedTerms and three
 * flags. They end in completeAgreement, which either returns the list to the result listener or
 * sends it to the terms manager.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.callalin.core.locale.NXLocale$COUNTRY;
import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsListRequest;
import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsItem;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsAgreementButtonClickListener;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsAgreementStateChangeListener;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsViewContentsButtonClickListener;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CloseButtonClickListener;
import unnamed.CancelConfirmListener;
import unnamed.PolicyListCallback;
import unnamed.ShowTermsRunnable;
import unnamed.AgreeCallback;
import unnamed.AgreeWithoutUpdateCallback;
import unnamed.AgreeFinishCallback;

public class NXPAgreeTermsDialog extends NPDialogBase
        implements NXToyRequestListener, NXPTermsView$NXPTermsAgreementButtonClickListener, NXPTermsView$NXPTermsAgreementStateChangeListener, NXPTermsView$NXPTermsViewContentsButtonClickListener {
    public static final String DATE_FORMAT_TYPE_A = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT_TYPE_B = "yyyy-MM-dd";
    public static final String TAG = "NXPAgreeTermsDialog";
    public static final int UTC_KOREA = 9;
    private static final int TERMS_REQUEST_CODE = 2505;
    /**
     * Argument key for the term IDs given to newInstance and read by applyAdditionalTerms.
     */
    private static final String ADDITIONAL_TERMS_KEY = "additionalTermsList";
    /**
     * termID of the night-push term built locally in onComplete rather than taken from the server
     * list.
     */
    private static final int NIGHT_PUSH_TERM_ID = -1;

    private NXToyLocaleManager localeManager;
    private NPListener resultListener;
    private NXPTermsView termsView;
    private NXPTermsManager termsManager;
    private NXPPolicyManager policyManager;

    private List<NXToyTerm> termList;
    /**
     * Terms still at isAgree 0 after applyAdditionalTerms; only these are shown, and agree-all
     * marks their IDs agreed.
     */
    private List<NXToyTerm> changedTerms;

    /**
     * When true, back asks for confirmation instead of reporting a cancel.
     */
    private boolean cancelConfirmFlag = false;
    /**
     * Set by handleTermsFlow when a shown term's type contains "toast"; completeAgreement then
     * shows the ad-information toast when returning the list.
     */
    private boolean toastFlag = false;
    /**
     * When true, completeAgreement and the empty-list path hand the terms to resultListener
     * instead of agreeing through the terms manager.
     */
    private boolean saveTermsListFlag = false;

    public static NXPAgreeTermsDialog newInstance(Activity activity, List<Integer> additionalTermsList) {
        NXPAgreeTermsDialog dialog = new NXPAgreeTermsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        // The cast requires an ArrayList or null; any other List implementation throws
        // ClassCastException. A null list makes applyAdditionalTerms change nothing.
        bundle.putIntegerArrayList(ADDITIONAL_TERMS_KEY, (ArrayList<Integer>) additionalTermsList);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        termsView = createTermsView();
        return termsView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The progress dialog stays up until the reply; onComplete dismisses it on error.
        showProgressDialog();
        NXToyGetTermsListRequest requestMessage = new NXToyGetTermsListRequest("app");
        NXToyRequestPostman.getInstance().postRequest(requestMessage, this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null) {
            dismiss();
        } else {
            localeManager = NXToyLocaleManager.getInstance(getActivity());
            termsManager = NXPTermsManager.getInstance();
            policyManager = NXPPolicyManager.getInstance();
            changedTerms = new ArrayList<NXToyTerm>();
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Ignored while the progress dialog is showing. With cancelConfirmFlag set, an alert asks
        // first and nothing is reported here. Otherwise a LOGIN_USER_CANCELED result with the
        // AgreeTerms tag goes to the listener, if any, before the default back handling.
        if (!isShowingProgressDialog()) {
            if (cancelConfirmFlag == true) {
                showCancelConfirm();
            } else {
                if (resultListener != null) {
                    String errorMsg = localeManager.getString(R.string.npres_logincancel);
                    NXToyResult toyResult = new NXToyResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), errorMsg, errorMsg, NXToyRequestTag.AgreeTerms.getValue());
                    resultListener.onResult(toyResult);
                }
                super.onBackPressed();
            }
        }
    }

    private NXPTermsView createTermsView() {
        NXPTermsView view = (NXPTermsView) View.inflate(getActivity(), R.layout.nxp_terms_view, null);
        // Stays hidden until handleTermsFlow finds terms needing an answer, so nothing shows while
        // loading or when terms are agreed silently.
        view.setVisibility(View.GONE);
        view.setTermsAgreementButtonClickListener(this);
        view.setTermsAgreementStateChangeListener(this);
        view.setTermsViewContentButtonClickListener(this);
        view.setTitleText(localeManager.getString(R.string.npterms_terms_header));
        view.setDescriptionTextView(localeManager.getString(R.string.npres_terms_description_text));

        view.setLeftButtonText(localeManager.getString(R.string.npterms_start_btn));
        // Start is enabled later only when isAgreeAllRequiredTerms holds; agree-all is enabled
        // once the list is shown.
        view.setLeftButtonEnabled(false);

        view.setRightButtonText(localeManager.getString(R.string.npterms_agree_all_and_start_btn));
        view.setRightButtonEnabled(false);

        view.setOnCloseButtonClickListener(new CloseButtonClickListener(this));

        return view;
    }

    public void setResultListener(NPListener listener) {
        resultListener = listener;
    }

    public void setSaveTermsListFlag(boolean b) {
        saveTermsListFlag = b;
    }

    public void setIsCancelConfirmFlag(boolean b) {
        cancelConfirmFlag = b;
    }

    /**
     * Pre-agrees each term whose isOptional is non-zero and whose termID is not in the
     * additional-terms argument, so it never reaches changedTerms. Terms with isOptional 0 and
     * listed IDs keep their state. Example: with argument [5], term 3 with isOptional -1 gets
     * isAgree 1, term 5 with isOptional -1 is unchanged, and term 7 with isOptional 0 is
     * unchanged.
     */
    private void applyAdditionalTerms() {
        boolean isRemove = false;
        ArrayList<Integer> additionalTermsList = null;

        additionalTermsList = getArguments().getIntegerArrayList(ADDITIONAL_TERMS_KEY);

        if (additionalTermsList != null) {
            for (NXToyTerm nxToyTerm : termList) {
                isRemove = true;

                for (int i = 0; i < additionalTermsList.size(); i++) {
                    if (additionalTermsList.get(i) == nxToyTerm.termID) {
                        isRemove = false;
                        break;
                    }
                }

                if (nxToyTerm.isOptional != 0 && isRemove) {
                    nxToyTerm.isAgree = 1;
                }
            }
        }
    }

    /**
     * Only terms with isOptional -1 count as required, and only isAgree 0 fails them; an empty
     * list counts as fully agreed.
     */
    private boolean isAllRequiredAgreed() {
        if (!termList.isEmpty()) {
            for (NXToyTerm term : termList) {
                if (term.isOptional == -1) {
                    if (term.isAgree == 0) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Only the empty string is replaced, by today's date as yyyy-MM-dd, which then fills the
     * {%DATE} placeholder of the localized message.
     */
    private void showAdToast(String agreeTime) {
        if (agreeTime.equals("")) {
            agreeTime = NXDateUtil.getTodayDateString(DATE_FORMAT_TYPE_B);
        }

        String msg = localeManager.getString(R.string.npres_ad_information_toast_on);
        msg = msg.replace("{%DATE}", agreeTime);
        NXToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT, 0).show();
    }

    private void showCancelConfirm() {
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(getActivity());
        builder.setMessage(localeManager.getString(R.string.npres_term_cancel_confirm_msg))
                .setCancelable(false)
                .setPositiveButton(localeManager.getString(R.string.confirm), new CancelConfirmListener(this))
                .setNegativeButton(localeManager.getString(R.string.npres_cancel), null);
        // The positive button runs CancelConfirmListener with this dialog; the negative button is
        // given no listener.
        builder.create().show();
    }

    @Override
    public void onComplete(NXToyResult nxToyResult) {
        // Any non-zero errorCode ends the flow: the failure result is forwarded unchanged and the
        // dialog closes.
        if (nxToyResult.errorCode != 0) {
            dismissProgressDialog();
            if (resultListener != null) {
                resultListener.onResult(nxToyResult);
            }

            dismiss();
        } else {
            termList = new ArrayList<NXToyTerm>();
            // A zero errorCode is taken to mean an NXToyTermsListResult; the cast relies on it.
            NXToyTermsListResult.ResultSet resultSet = ((NXToyTermsListResult) nxToyResult).result;

            termList.addAll(resultSet.terms);

            // Only Korea goes through the policy list before continuing; other countries continue
            // directly on the UI thread.
            if (localeManager.getCountry() == NXLocale$COUNTRY.Korea) {
                // With push service version 2 a night-push term is appended. Its isOptional of 0
                // keeps it out of the required check and out of applyAdditionalTerms'
                // pre-agreeing. completeAgreement removes it if left unagreed.
                if (NXPPush.getPushServiceVersion() == 2) {
                    NXToyTerm term = new NXToyTerm();
                    term.isOptional = 0;
                    term.termID = NIGHT_PUSH_TERM_ID;
                    term.title = localeManager.getString(R.string.npres_night_push_terms_message);
                    term.type = new ArrayList<String>();
                    term.type.add("nightpush");
                    term.optional = 1;
                    termList.add(term);
                }

                policyManager.getPolicyListV1(activity, "terms", new PolicyListCallback(this));
            } else {
                runOnUiThread(new ShowTermsRunnable(this));
            }
        }
    }

    @Override
    public void onShowTerms(String contents, int i) {
        termsManager.showTermsDetail(getActivity(), i);
    }

    @Override
    public void onCheckBoxClick(NXToyTerm nxToyTerm, NXPTermsItem view) {
        int toggle;
        int backgroundResource;

        // Matches on termID and isOptional together, stopping at the first match. The clicked
        // term's isAgree of 1 becomes 2 with the disagreement drawable, and anything else becomes
        // 1 with the agreement drawable.
        for (NXToyTerm term : termList) {
            if (nxToyTerm.termID == term.termID && nxToyTerm.isOptional == term.isOptional) {
                if (nxToyTerm.isAgree == 1) {
                    toggle = 0;
                    backgroundResource = R.drawable.terms_disagreement;
                } else {
                    toggle = 1;
                    backgroundResource = R.drawable.terms_agreement;
                }

                term.isAgree = toggle == 0 ? 2 : 1;
                view.setCheckBoxBackgroundResource(backgroundResource);
                break;
            }
        }

        // Start is re-evaluated over the whole termList, not only the shown terms, after every
        // click.
        if (termsManager.isAgreeAllRequiredTerms(termList)) {
            termsView.setLeftButtonEnabled(true);
        } else {
            termsView.setLeftButtonEnabled(false);
        }
    }

    @Override
    public void onRightButtonClick() {
        // Only entries of termList whose termID is a key in the map built from changedTerms are
        // set agreed; the loop variable shadows the changedTerms field.
        termsView.setAllCheckBoxBackgroundResource(R.drawable.terms_agreement);
        Map<Integer, NXToyTerm> termsMap = termsManager.termsListToTermsMap(changedTerms);

        for (NXToyTerm term : termList) {
            NXToyTerm changedTerms = termsMap.get(term.termID);
            if (changedTerms != null) {
                term.isAgree = 1;
            }
        }

        completeAgreement();
    }

    @Override
    public void onLeftButtonClick() {
        completeAgreement();
    }

    private void completeAgreement() {
        // isOptional 0 marks terms awaiting an answer; it is rewritten in place to 1 or 2, so a
        // later call after the required-terms toast skips them. Only unagreed terms whose type
        // contains "nightpush" are collected, and a null type is skipped.
        ArrayList<NXToyTerm> nightPushTermsList = new ArrayList<NXToyTerm>();
        for (NXToyTerm term : termList) {
            if (term.isOptional == 0) {
                if (term.isAgree == 1) {
                    term.isOptional = 1;  // 동의함 : 1, 동의하지 않음 : 2
                } else {
                    term.isOptional = 2;

                    // 동의하지 않은 야간 푸시 약관은 목록에서 제외
                    if (term.type != null) {
                        if (term.type.contains("nightpush")) {
                            nightPushTermsList.add(term);
                        }
                    }
                }
            }
        }

        // Removing after the loop avoids modifying termList while iterating it.
        termList.removeAll(nightPushTermsList);

        ToyLog.d("currentTermList : " + termList);

        if (termList != null) {
            // While a required term is still at 0, the dialog stays open with a toast and nothing
            // is sent.
            if (!isAllRequiredAgreed()) {
                Toast.makeText(activity, localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
            } else {
                if (saveTermsListFlag) {
                    // The success result holds termList itself, so blanking contents and title
                    // afterwards also blanks them in the returned terms.
                    NXToyTermResult result = new NXToyTermResult();
                    result.errorCode = 0;
                    result.errorText = "";
                    result.errorDetail = "";

                    result.result.terms = termList;

                    for (NXToyTerm nxToyTerm : termList) {
                        nxToyTerm.contents = "";
                        nxToyTerm.title = "";
                    }

                    if (toastFlag) {
                        showAdToast("");
                    }

                    // resultListener must be set whenever saveTermsListFlag is true, since this
                    // path has no null check.
                    resultListener.onResult(result);

                    dismiss();
                } else {
                    // Otherwise the list goes to the terms manager with progress shown, and
                    // AgreeCallback holds this dialog for the reply.
                    AgreeCallback callback = new AgreeCallback(this);
                    showProgressDialog();
                    termsManager.agree(activity, termList, callback);
                }
            }
        }

    }

    /**
     * Needs termList from onComplete and changedTerms from onCreateDialog. An empty list is either
     * handed to the listener or agreed through the manager, and the dialog closes in both cases.
     */
    private void handleTermsFlow() {
        if (termList.isEmpty()) {
            if (saveTermsListFlag == true) {
                NXToyTermResult result = new NXToyTermResult();

                // This result sets only the request tag and the terms; no error fields are
                // assigned here.
                result.requestTag = NXToyRequestTag.AgreeTerms.getValue();
                result.result.terms = termList;

                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            } else {
                termsManager.agree(getActivity(), termList, new AgreeWithoutUpdateCallback(this));
            }

            dismiss();
        } else {
            // After pre-agreeing, each term still at isAgree 0 becomes a shown term, and its type
            // must be non-null. Example: argument [5] with required terms 3 and 5 both at 0 leaves
            // only term 5 in changedTerms.
            applyAdditionalTerms();
            for (NXToyTerm term : termList) {
                if (term.isAgree == 0) {
                    changedTerms.add(term);
                    if (term.type.contains("toast")) {
                        toastFlag = true;
                    }
                }
            }

            // With nothing left to ask, the whole list is agreed without revealing the view.
            if (changedTerms.isEmpty()) {
                termsManager.agree(getActivity(), termList, new AgreeFinishCallback(this));
                dismiss();
            } else {
                termsView.setVisibility(View.VISIBLE);
                termsView.setTermsList(changedTerms, NXToyLocaleManager.getInstance().getCountry());
                // Start is enabled only if required terms across the full list are already agreed;
                // agree-all is always enabled here.
                termsView.setLeftButtonEnabled(termsManager.isAgreeAllRequiredTerms(termList));
                termsView.setRightButtonEnabled(true);
            }
        }
    }

}
