/*
 * Shows a terms list for the user to accept or reject, and submits the agreement through the terms
 * manager. The caller passes two lists with setTermsList and a listener with setResultListener
 * before the dialog is created. onCreateDialog fetches the managers and copies the working list
 * into displayTerms, and createTermsView then reads both. Checkbox clicks flip isAgree on entries
 * of termList. The agree button submits only when every entry is agreed, while back or the left
 * button reports a user cancel.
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

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsItem;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsAgreementButtonClickListener;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsAgreementStateChangeListener;
import kr.co.callalin.toy.android.ui.auth.view.NXPTermsView$NXPTermsViewContentsButtonClickListener;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AdInformationAgreeCallback;

public class NXPAdInformationConsignmentDialog extends NPDialogBase
        implements NXPTermsView$NXPTermsAgreementButtonClickListener, NXPTermsView$NXPTermsAgreementStateChangeListener, NXPTermsView$NXPTermsViewContentsButtonClickListener {
    public static final String TAG = "NXPAdInformationConsignmentDialog";
    private NXPTermsManager termsManager;
    private NXToyLocaleManager localeManager;

    /**
     * Receives the cancel result from onBackPressed; it may stay null, in which case cancelling
     * only closes the dialog.
     */
    private NPListener resultListener;

    /**
     * Working list whose isAgree values checkbox clicks change and the agree button checks; set by
     * setTermsList.
     */
    private List<NXToyTerm> termList;
    /**
     * Handed to changeTermsAgreementStatus together with termList when the user agrees.
     */
    private List<NXToyTerm> originTerms;
    /**
     * Shallow copy of termList given to the view: it holds the same term objects, so only list
     * membership is separate.
     */
    private List<NXToyTerm> displayTerms;

    public static NXPAdInformationConsignmentDialog newInstance(Activity activity) {
        NXPAdInformationConsignmentDialog dialog = new NXPAdInformationConsignmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        dialog.setArguments(bundle);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // createTermsView dereferences localeManager and displayTerms, so onCreateDialog must have
        // set them before this runs.
        return createTermsView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ToyLog.d("NXAdInformationConsignmentDialog onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without a dialog the managers and displayTerms stay unset, so the fragment dismisses
        // itself instead of going on.
        if( dialog == null ){
            ToyLog.d("Dialog is null");
            dismiss();
        } else {
            termsManager = NXPTermsManager.getInstance();
            localeManager = NXToyLocaleManager.getInstance(getActivity());
            displayTerms = new ArrayList<NXToyTerm>();
            // termList must already be set through setTermsList; a null list throws here.
            for(NXToyTerm nxToyTerm : termList){
                displayTerms.add(nxToyTerm);
            }
        }
        return dialog;
    }

    private NXPTermsView createTermsView(){
        NXPTermsView view = (NXPTermsView) View.inflate(getActivity(), R.layout.nxp_terms_view, null);
        // With the close button hidden, the left button and back are the cancel paths handled in
        // this class.
        view.setCloseButtonVisibility(View.INVISIBLE);
        view.setTermsAgreementStateChangeListener(this);
        view.setTermsAgreementButtonClickListener(this);
        view.setTermsViewContentButtonClickListener(this);
        view.setTitleText(localeManager.getString(R.string.npterms_terms_header));
        view.setDescriptionTextView(localeManager.getString(R.string.npres_terms_description_text));
        view.setRightButtonText(localeManager.getString(R.string.npterms_agree_btn));
        view.setLeftButtonText(localeManager.getString(R.string.npterms_disagree_btn));

        // The disagree button is usable from the start because it only cancels.
        view.setLeftButtonEnabled(true);

        view.setTermsList(displayTerms, NXToyLocaleManager.getInstance().getCountry());

        return view;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog shown by onRightButtonClick is visible; a null
        // progressDialog counts as not showing.
        if( progressDialog == null || !progressDialog.isShowing() ){
            NXToyResult result = new NXToyResult();
            // The cancel result carries LOGIN_USER_CANCELED, the same localized text as both
            // errorText and errorDetail, and the AgreeTerms tag.
            result.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
            result.errorText = localeManager.getString(R.string.npres_logincancel);
            result.errorDetail = localeManager.getString(R.string.npres_logincancel);
            result.requestTag = NXToyRequestTag.AgreeTerms.getValue();

            if (resultListener != null) {
                resultListener.onResult(result);
            }
            super.onBackPressed();
        }
    }

    public void setResultListener(NPListener listener) {
        resultListener = listener;
    }

    /**
     * Must be called before the dialog is created; both lists are kept by reference.
     */
    public void setTermsList(List<NXToyTerm> originTerms, List<NXToyTerm> termsList) {
        this.originTerms = originTerms;
        this.termList = termsList;
    }

    @Override
    public void onCheckBoxClick(NXToyTerm nxToyTerm, NXPTermsItem view) {
        int toggle;
        int backgroundResource;

        // Matches by termID only and stops at the first hit. The new state comes from the clicked
        // term's isAgree: 1 stores 2 with the disagreement drawable, and any other value stores 1
        // with the agreement drawable. When the view passes back the object held in termList, a
        // term at 0 clicked twice goes 0, 1, 2.
        for(NXToyTerm term : termList){
            if(nxToyTerm.termID == term.termID){
                if(nxToyTerm.isAgree == 1 ){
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
    }

    @Override
    public void onShowTerms(String contents, int i) {
        // Opens the detail through the terms manager by the index i.
        termsManager.showTermsDetail(getActivity(), i);
    }

    @Override
    public void onRightButtonClick() {
        // Every entry needs isAgree exactly 1; a 0 or 2 shows the need-agreement toast and submits
        // nothing, while an empty list passes straight through.
        for(NXToyTerm term : termList){
            if(term.isAgree!=1){
                ToyLog.d("Not Agree to all terms");
                Toast.makeText(getActivity(), localeManager.getString(R.string.need_terms_agree) , Toast.LENGTH_LONG).show();
                return;
            }
        }

        // progressDialog must be non-null here, and while shown it also blocks onBackPressed. The
        // list the manager builds from originTerms and termList is what gets submitted, and the
        // callback holds this dialog for the reply.
        progressDialog.show();
        List<NXToyTerm> toyTerms = termsManager.changeTermsAgreementStatus(originTerms, termList);
        termsManager.agreeTermsWithoutUpdateToyToken(toyTerms, new AdInformationAgreeCallback(this));
    }

    @Override
    public void onLeftButtonClick() {
        // Disagree takes the back path, including the progress guard and the cancel result.
        onBackPressed();
    }
}
