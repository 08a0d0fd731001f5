/*
 * A dialog that asks the user to agree to terms, working on a shared list of `NXToyTerm` that the
 * caller supplies through `setAgreeTermsList` before showing it. `onCreateDialog` reads two flags
 * from the arguments. It then copies the terms whose `isAgree` is 0 into `disagreedTerms`, which
 * is the list the view displays. Checkbox taps and the "agree all" button change `isAgree` in
 * place on the shared list, and the left button is enabled only while `termsManager` reports every
 * required term agreed. Both buttons end in `submitAgreement`. It either hands the list back to
 * `resultListener` (pre-agreement mode) or sends it through `termsManager.agree`.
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

import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsItem;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.EmptyTermsRunnable;
import unnamed.CloseButtonClickListener;
import unnamed.AgreeResultCallback;
import unnamed.CancelConfirmListener;

public class NXPTermsDialog extends NPDialogBase implements NXPTermsView.NXPTermsAgreementButtonClickListener,NXPTermsView.NXPTermsAgreementStateChangeListener,NXPTermsView.NXPTermsViewContentsButtonClickListener{
    public static final String TAG="NXPTermsDialog";

    private NXPTermsView termsView;

    /**
     * This list is mutated in place: `isAgree` is 1 for agreed, 2 for declined, and 0 while still
     * undecided.
     */
    private List<NXToyTerm> agreeTermsList;
    private NXToyLocaleManager localeManager;
    private NPListener resultListener;

    /**
     * When true, back asks for confirmation instead of immediately reporting a cancel.
     */
    private boolean needRequiredTerms;
    private static final String KEY_NEED_REQUIRED_TERMS = "isNeedRequiredTerms";

    /**
     * When true, `submitAgreement` returns the terms to the listener instead of submitting them
     * through `termsManager`.
     */
    private boolean preAgreement;
    private static final String KEY_PRE_AGREEMENT = "isPreAgreement";
    /**
     * A snapshot taken at dialog creation; it stays null when the terms list was null or empty.
     */
    private List<NXToyTerm> disagreedTerms;

    private NXPTermsManager termsManager;



    public static NXPTermsDialog newInstance(Activity activity, boolean preAgreement, boolean needRequiredTerms){
        NXPTermsDialog termsDialog = new NXPTermsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", NXPTermsDialog.getToyDefaultTheme(activity));
        bundle.putBoolean(KEY_PRE_AGREEMENT,preAgreement);
        bundle.putBoolean(KEY_NEED_REQUIRED_TERMS,needRequiredTerms);
        termsDialog.setArguments(bundle);
        return termsDialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        termsView = createView();
        return termsView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ToyLog.d("NXPTermsDialog oncreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if(dialog == null){
            ToyLog.d("Dialog is null");
            dismiss();
            return null;
        }

        //get Arguments
        needRequiredTerms = getArguments().getBoolean(KEY_NEED_REQUIRED_TERMS,false);
        preAgreement = getArguments().getBoolean(KEY_PRE_AGREEMENT,false);

        localeManager = NXToyLocaleManager.getInstance(getActivity());

        termsManager = NXPTermsManager.getInstance();

        // With no terms, `EmptyTermsRunnable` is posted 100 ms later on the main looper, so this
        // method still returns the dialog first.
        if(agreeTermsList == null || agreeTermsList.isEmpty()){
            ToyLog.d("Terms list is null or empty");

            final EmptyTermsRunnable checkTermsRunnable = new EmptyTermsRunnable(this);

            getMainLooperHandler().postDelayed(checkTermsRunnable,100);
        } else {
            // For example, terms with `isAgree` 0, 1, 0 give two entries here, and only those two
            // appear in the view.
            disagreedTerms = new ArrayList<>();
            for(NXToyTerm term : agreeTermsList){
                if(term.isAgree == 0){
                    disagreedTerms.add(term);
                }
            }
        }

        return dialog;
    }

    @Override
    public void onBackPressed() {
        if(isShowingProgressDialog()){
            //Do nothing
        }else {
            if (needRequiredTerms) {
                showCancelConfirm();
            } else {
                String message = localeManager.getString(R.string.npres_logincancel);
                // The request tag is set separately because this constructor takes no tag.
                NXToyResult toyResult = new NXToyResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), message, message);
                toyResult.requestTag = NXToyRequestTag.AgreeTerms.getValue();
                if (resultListener != null) {
                    resultListener.onResult(toyResult);
                }
                super.onBackPressed();
            }
        }
    }

    protected NXPTermsView createView() {
        NXPTermsView termsView = (NXPTermsView)View.inflate(getActivity(), R.layout.nxp_terms_view,null);
        termsView.setTermsAgreementStateChangeListener(this);
        termsView.setTermsAgreementButtonClickListener(this);
        termsView.setTermsViewContentButtonClickListener(this);
        termsView.setTermsList(disagreedTerms, NXToyLocaleManager.getInstance().getCountry());

        termsView.setTitleText(localeManager.getString(R.string.npterms_terms_header));
        termsView.setDescriptionTextView(localeManager.getString(R.string.npres_terms_description_text));
        termsView.setLeftButtonText(localeManager.getString(R.string.npterms_start_btn));
        // Starting state of the left button; `onCheckBoxClick` recomputes it after every tap.
        termsView.setLeftButtonEnabled(termsManager.isAgreeAllRequiredTerms(agreeTermsList));
        termsView.setRightButtonText(localeManager.getString(R.string.npterms_agree_all_and_start_btn));
        termsView.setOnCloseButtonClickListener(new CloseButtonClickListener(this));
        return termsView;
    }

    public void setResultListener(NPListener listener){
        this.resultListener = listener;
    }

    public void setAgreeTermsList(List<NXToyTerm> agreeTermsList) {
        this.agreeTermsList = agreeTermsList;
    }

    @Override
    public void onCheckBoxClick(NXToyTerm term, NXPTermsItem termsItem) {
        // Terms are matched by `termID`. The new state comes from the tapped term's `isAgree`: 1
        // becomes 2 with the disagree icon, while 0 or 2 becomes 1 with the agree icon.
        for(NXToyTerm item : agreeTermsList){
            if(term.termID == item.termID){
                int checkBox;
                boolean changedValue;
                if(term.isAgree == 1){
                    changedValue = false;
                    checkBox = R.drawable.terms_disagreement;
                }else {
                    changedValue = true;
                    checkBox = R.drawable.terms_agreement;
                }
                item.isAgree = changedValue? 1 : 2;
                termsItem.setCheckBoxBackgroundResource(checkBox);
                break;
            }
        }
        if(termsManager.isAgreeAllRequiredTerms(agreeTermsList)){
            termsView.setLeftButtonEnabled(true);
        }else {
            termsView.setLeftButtonEnabled(false);
        }
    }

    @Override
    public void onShowTerms(String termURL,int termID) {
        // Only the ID picks the detail page; the URL argument is not read.
        termsManager.showTermsDetail(getActivity(), termID);
    }

    @Override
    public void onRightButtonClick() {
        // Every term in `agreeTermsList` whose ID is also in `disagreedTerms` is set to 1. For
        // example, IDs 3 and 7 shown, ID 5 already agreed: 3 and 7 become 1 and 5 is left as it
        // was.
        termsView.setAllCheckBoxBackgroundResource(R.drawable.terms_agreement);

        Map<Integer, NXToyTerm> map = termsManager.termsListToTermsMap(disagreedTerms);
        for(NXToyTerm term : agreeTermsList){
            NXToyTerm tmp = map.get(term.termID);

            if(tmp != null){
                term.isAgree = 1;
            }
        }

        submitAgreement();
    }

    @Override
    public void onLeftButtonClick() {
        submitAgreement();
    }

    private void submitAgreement(){
        // Progress is shown first, and the failure branch below dismisses it.
        showProgressDialog();

        // This is checked again here because submission can be reached from either button.
        if (!termsManager.isAgreeAllRequiredTerms(agreeTermsList)) {
            ToyLog.d("Not Agree to all the required terms");
            Toast.makeText(getActivity(), localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        } else {
            //disagreed optional terms set as value[2]
            for(NXToyTerm term : agreeTermsList){
                // Undecided optional terms count as declined, so an optional term still at 0 is
                // sent as 2, while required terms keep their values.
                if(term.optional == 1 && term.isAgree == 0){
                    term.isAgree = 2;
                }
            }

            if(preAgreement){
                if(resultListener != null){
                    NXToyTermResult result =new NXToyTermResult();
                    result.result.terms = agreeTermsList;
                    result.requestTag= NXToyRequestTag.SaveTermsOfAgree.getValue();
                    resultListener.onResult(result);
                }

                // Progress is closed before the dialog itself, since no server call follows in
                // this mode.
                dismissProgressDialog();
                dismiss();
            }else {
                // Progress stays up; `AgreeResultCallback` gets this dialog and handles the
                // response.
                termsManager.agree(getActivity(), agreeTermsList, new AgreeResultCallback(this));
            }
        }
    }

    private void showCancelConfirm(){
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(getActivity());
        // The alert cannot be cancelled, so the user must choose. Confirm runs
        // `CancelConfirmListener`, while the negative button has no listener and only closes the
        // alert.
        builder.setMessage(localeManager.getString(R.string.npres_term_cancel_confirm_msg))
                .setCancelable(false)

                .setPositiveButton(localeManager.getString(R.string.confirm), new CancelConfirmListener(this))
                .setNegativeButton(localeManager.getString(R.string.npres_cancel), null);
        builder.create().show();
    }
}
