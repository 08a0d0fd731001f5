/*
 * Shows the user's not-yet-agreed terms with per-term checkboxes and reports agreement or
 * cancellation through resultListener. The caller passes a term list with setAgreeTermsList before
 * showing. With a null or empty list, onCreateDialog builds no layout and posts SaveTermsRunnable
 * after 100 ms. Otherwise it adds one row per term whose isAgree is 0. It enables the start button
 * only when areRequiredTermsAgreed holds. submitAgreement marks skipped optional terms with
 * isAgree 2. It then either hands the list straight to resultListener (pre-agreement) or sends it
 * through NXPTermsManager.agree. Listener classes reach private state through the static
 * accessors.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.SaveTermsRunnable;
import unnamed.TermsSelectAllClickListener;
import unnamed.TermsConfirmClickListener;
import unnamed.TermsBackClickListener;
import unnamed.TermCheckboxClickListener;
import unnamed.TermViewClickListener;
import unnamed.TermsAgreeListener2;
import unnamed.TermsCancelClickListener;

/***
 * this class is view for terms
 */

public class NPTermsDialog extends NPDialogBase {

    private static final String KEY_NEED_REQUIRED_TERMS = "isNeedRequiredTerms";
    private static final String KEY_PRE_AGREEMENT = "isPreAgreement";

    public static final String TAG = "NPTermsDialog";

    private NXToyLocaleManager localeManager;
    private NPListener resultListener;
    /**
     * Holds the caller's own list object, so the isAgree changes made in submitAgreement are
     * visible through the caller's reference.
     */
    private List<NXToyTerm> termsList;
    /**
     * Rebuilt in onCreateDialog from the terms whose isAgree was 0 at that moment, in list order.
     */
    private List<NXToyTerm> unagreedTerms;
    private NXPTermsManager termsManager;
    /**
     * Both flags are read from the arguments only when the layout is built, so they stay false on
     * the empty-list path. needRequiredTerms can also be changed through the static a(dialog,
     * boolean).
     */
    private boolean isPreAgreement;
    private boolean needRequiredTerms;

    public static NPTermsDialog newInstance(Activity activity, boolean isPreAgreement, boolean needRequiredTerms) {
        NPTermsDialog f = new NPTermsDialog();
        Bundle b = new Bundle();
        b.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        b.putBoolean(KEY_PRE_AGREEMENT, isPreAgreement);
        b.putBoolean(KEY_NEED_REQUIRED_TERMS, needRequiredTerms);
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog == null) {
            NXLog.debug("Dialog is null");
            this.dismiss();
            return null;
        } else if (termsList == null || termsList.isEmpty()) {
            NXLog.debug("Terms list is null or empty");
            // An empty list shows no terms; the work goes to SaveTermsRunnable after a 100 ms
            // delay on a Handler bound to the calling thread's looper. The bare dialog is
            // returned, and the views and localeManager are never set up.
            SaveTermsRunnable r = new SaveTermsRunnable(this);
            Handler h = new Handler();
            h.postDelayed(r, 100);
            return dialog;
        } else {
            dialog.setContentView(R.layout.npterms);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Covers layout building and is dismissed once the terms layout is made visible below.
            progressDialog.show();
            this.needRequiredTerms = getArguments().getBoolean(KEY_NEED_REQUIRED_TERMS, false);
            this.isPreAgreement = getArguments().getBoolean(KEY_PRE_AGREEMENT, false);
        }

        localeManager = NXToyLocaleManager.getInstance();
        termsManager = NXPTermsManager.getInstance();
        LinearLayout termsLayout = (LinearLayout) dialog.findViewById(R.id.npterms_terms);
        TextView headerText = (TextView) dialog.findViewById(R.id.npterms_title);
        Button allButton = (Button) dialog.findViewById(R.id.npterms_agree_all);
        Button agreeButton = (Button) dialog.findViewById(R.id.npterms_agree_and_start);
        RelativeLayout closeBtn = (RelativeLayout) dialog.findViewById(R.id.agree_terms_close_btn);

        headerText.setText(localeManager.getString(R.string.npterms_terms_header));
        allButton.setText(localeManager.getString(R.string.npterms_agree_all_and_start_btn));
        agreeButton.setText(localeManager.getString(R.string.npterms_start_btn));

        allButton.setOnClickListener(new TermsSelectAllClickListener(this, termsLayout));
        agreeButton.setOnClickListener(new TermsConfirmClickListener(this));
        closeBtn.setOnClickListener(new TermsBackClickListener(this));

        unagreedTerms = new ArrayList<>();
        for (NXToyTerm term : termsList) {
            // Only isAgree 0 gets a row. For example, [required with isAgree 0, optional with
            // isAgree 1] yields one row, for the required term.
            if (term.isAgree == 0) {
                unagreedTerms.add(term);
                termsLayout.addView(createTermView(agreeButton, term));
            }
        }

        // Terms agreed before the dialog opened count here, so if only optional rows are shown the
        // start button is enabled at once.
        if (areRequiredTermsAgreed()) {
            agreeButton.setClickable(true);
            agreeButton.setBackgroundResource(R.drawable.btn_b01_n);
        } else {
            agreeButton.setClickable(false);
            agreeButton.setBackgroundResource(R.drawable.btn_b03_n);
        }

        dialog.findViewById(R.id.terms_layout).setVisibility(View.VISIBLE);
        progressDialog.dismiss();

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while an operation is in progress.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        // When required terms are demanded and some are missing, the user is asked to confirm
        // rather than the dialog closing.
        if (needRequiredTerms && !areRequiredTermsAgreed()) {
            showCancelConfirm();
            return;
        }

        // Cancellation is reported as LOGIN_USER_CANCELED with the login-failed text and the
        // AgreeTerms tag, then the dialog closes.
        NXToyResult result = new NXToyResult();
        result.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
        result.errorText = localeManager.getString(R.string.npres_loginfailed);
        result.errorDetail = localeManager.getString(R.string.npres_loginfailed);
        result.requestTag = NXToyRequestTag.AgreeTerms.getValue();

        if (resultListener != null) {
            resultListener.onResult(result);
        }

        super.onBackPressed();
    }

    // The accessors its listeners (unnamed) reach it through.
    public static NPListener a(NPTermsDialog dialog) { return dialog.resultListener; }
    /**
     * a and getResultListener return the same field, as do d and getTermsList, and h and
     * getTermsActivity; i and j both return progressDialog.
     */
    public static NPListener getResultListener(NPTermsDialog dialog) { return dialog.resultListener; }
    public static void a(NPTermsDialog dialog, boolean needRequiredTerms) { dialog.needRequiredTerms = needRequiredTerms; }
    public static List<NXToyTerm> d(NPTermsDialog dialog) { return dialog.termsList; }
    public static List<NXToyTerm> getTermsList(NPTermsDialog dialog) { return dialog.termsList; }
    public static List<NXToyTerm> getUnagreedTerms(NPTermsDialog dialog) { return dialog.unagreedTerms; }
    public static Activity h(NPTermsDialog dialog) { return dialog.activity; }
    public static Activity getTermsActivity(NPTermsDialog dialog) { return dialog.activity; }
    public static NPLoadingDialog i(NPTermsDialog dialog) { return dialog.progressDialog; }
    public static NPLoadingDialog j(NPTermsDialog dialog) { return dialog.progressDialog; }
    public static NXPTermsManager getTermsManager(NPTermsDialog dialog) { return dialog.termsManager; }
    /**
     * Lets the listeners recheck the required-term rule and run submitAgreement from outside.
     */
    public static boolean isAllRequiredAgreed(NPTermsDialog dialog) { return dialog.areRequiredTermsAgreed(); }
    public static void agreeTermsFor(NPTermsDialog dialog) { dialog.submitAgreement(); }

    /**
     * listener for result
     *
     * @param listener is listener after agree terms
     */
    public void setResultListener(NPListener listener) {
        // Receives the cancel result from onBackPressed and, in pre-agreement mode, the agreed
        // term list.
        resultListener = listener;
    }

    /**
     * you have to use setAgreeTermsList before showing dialog
     *
     * @param termsList is List<NXToyTerm>
     */
    public void setAgreeTermsList(List<NXToyTerm> termsList) {
        // Stored without copying; if it is null or empty when the dialog is created, the
        // empty-list path in onCreateDialog runs instead.
        this.termsList = termsList;
    }

    /**
     * create view for termsList
     *
     * @param actionButton is for agree action button
     * @param term is only one term in list of agree terms
     * @return return is view that has one term
     */
    private View createTermView(Button actionButton, NXToyTerm term) {
        // Inflated without a parent; onCreateDialog adds it to the terms layout.
        View termView = activity.getLayoutInflater().inflate(R.layout.npterms_item, null, false);
        LinearLayout checkBox = (LinearLayout) termView.findViewById(R.id.npterms_agree_checkbox);
        TextView title = (TextView) termView.findViewById(R.id.npterms_item_title);
        LinearLayout view = (LinearLayout) termView.findViewById(R.id.npterms_item_view);

        String type = "";
        // The label prefix appears only for Korea. For an optional term titled Privacy it yields
        // the optional label in parentheses followed directly by Privacy, with no space; elsewhere
        // only the title is shown.
        if (localeManager.getCountry() == NXLocale.COUNTRY.Korea) {
            if (term.optional == 1) {
                type = String.format("(%s)", activity.getResources().getString(R.string.npterms_optional));
            } else {
                type = String.format("(%s)", activity.getResources().getString(R.string.npterms_required));
            }
        }
        title.setText(type + term.title);

        // The term is stored as the tag of both the checkbox and the row. The checkbox listener
        // also receives the start button, whose enabled state depends on the required terms.
        checkBox.setTag(term);
        checkBox.setOnClickListener(new TermCheckboxClickListener(this, term, actionButton));

        view.setTag(term);
        view.setOnClickListener(new TermViewClickListener(this, term));

        return termView;
    }

    /***
     * to check that every required term in termsList is agreed
     *
     * @return true if no required term is left unagreed
     */
    private boolean areRequiredTermsAgreed() {
        // A null or empty list has no required terms and counts as agreed.
        if (termsList == null || termsList.isEmpty()) {
            return true;
        }

        for (NXToyTerm term : termsList) {
            // A term is required when optional is 0 and counts as agreed only when isAgree is
            // exactly 1; a required term with isAgree 2 fails.
            if (term.optional == 0 && term.isAgree != 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * handle when terms are agreed
     */
    private void submitAgreement() {
        // The progress dialog is shown before the check, and closed again when required terms are
        // missing.
        progressDialog.show();

        if (!areRequiredTermsAgreed()) {
            NXLog.debug("Not Agree to all the required terms");
            Toast.makeText(activity, localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            return;
        }

        for (NXToyTerm term : termsList) {
            // Reached only when every required term is agreed. Optional terms still at 0 become 2,
            // while optional terms at 1 keep 1.
            if (term.optional == 1 && term.isAgree == 0) {
                term.isAgree = 2;
            }
        }

        // Pre-agreement skips NXPTermsManager: it returns an NXToyTermResult tagged
        // SaveTermsOfAgree holding the whole list, then closes the progress dialog and the terms
        // dialog.
        if (isPreAgreement) {
            if (resultListener != null) {
                NXToyTermResult result = new NXToyTermResult();
                result.result.terms = termsList;
                result.requestTag = NXToyRequestTag.SaveTermsOfAgree.getValue();

                resultListener.onResult(result);
            }
            progressDialog.dismiss();
            this.getDialog().dismiss();
        } else {
            // Otherwise the list is sent through the terms manager and the outcome goes to
            // TermsAgreeListener2.
            termsManager.agree(activity, termsList, new TermsAgreeListener2(this));
        }

    }

    /**
     * if needRequiredTerms, prepare dialog for asking
     */
    private void showCancelConfirm() {
        String msg = localeManager.getString(R.string.npres_term_cancel_confirm_msg);
        String confirmButton = localeManager.getString(R.string.confirm);
        String cancelButton = localeManager.getString(R.string.npres_cancel);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The alert cannot be dismissed by back or outside taps; the positive button runs
        // TermsCancelClickListener, and the negative button only closes the alert.
        dialog.setMessage(msg).setCancelable(false)
                .setPositiveButton(confirmButton, new TermsCancelClickListener(this))
                .setNegativeButton(cancelButton, null);
        AlertDialog alert = dialog.create();
        alert.show();
    }
}
