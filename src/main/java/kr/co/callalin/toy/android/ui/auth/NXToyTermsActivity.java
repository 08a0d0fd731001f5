/*
 * Runs the terms-agreement screen. onCreate reads the new-term IDs and the cancel-confirm flag
 * from the launching intent, shows a progress dialog and fetches the terms asynchronously. It uses
 * a list request for global accounts and a single terms request otherwise, and both report to a
 * TermsRequestListener built around this activity. filterTerms narrows the terms to the new ones,
 * and addTermViews builds one row per term, tagging each row's checkbox and view button with its
 * term. Agreeing requires every held term to be agreed; the terms are then either returned as JSON
 * in the result intent or sent through NPAccount.agree.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.app.NXToyRequestFactory;

import unnamed.TermsRequestListener;
import unnamed.TermCheckboxClickListener;
import unnamed.TermViewClickListener;
import unnamed.CancelConfirmClickListener;
import unnamed.AgreeResultListener;

public class NXToyTermsActivity extends NPActivity {
    /**
     * Date patterns; only the second is used here, to stamp today's date in the push-agreement
     * toast.
     */
    public static final String DATE_FORMAT_TYPE_A = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT_TYPE_B = "yyyy-MM-dd";
    public static final int UTC_KOREA = 9;
    /**
     * Intent extra holding the IDs of terms that are new; when it is absent, every term is shown
     * and must be agreed.
     */
    public static final String EXTRA_NEW_TERM_LIST = "newTermList";
    /**
     * Intent extra that, when true, makes close, disagree and back open a confirmation dialog
     * instead of cancelling at once.
     */
    public static final String EXTRA_CHECK_CANCEL_CONFIRM = "checkCancelConfirm";
    /**
     * All terms held by the screen, including ones left out by filterTerms; onAgreeBtnClick checks
     * and submits this whole list.
     */
    private List<NXToyTerm> terms;
    private List<Integer> newTermIds;
    private NXToyRequestListener requestListener;
    private NXProgressDialog progressDialog;
    private NPAccount npAccount;
    private LinearLayout termsContainer;
    private NXToySessionManager sessionManager;
    private NXToyLocaleManager localeManager;
    /**
     * Set by filterTerms when any term's type contains "toast", whether or not that term is shown;
     * it enables the push-agreement toast on the save path for Korea.
     */
    private boolean hasToastTerm;
    private boolean needCancelConfirm;
    private boolean termsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npterms);

        // Null when the extra is absent, which filterTerms reads as "show every term".
        this.newTermIds = getIntent().getIntegerArrayListExtra(EXTRA_NEW_TERM_LIST);
        this.needCancelConfirm = getIntent().getBooleanExtra(EXTRA_CHECK_CANCEL_CONFIRM, false);

        this.npAccount = NPAccount.getInstance(this);
        this.sessionManager = NXToySessionManager.getInstance(getApplicationContext());
        this.localeManager = NXToyLocaleManager.getInstance();

        this.textViewSetting();

        this.progressDialog = new NXProgressDialog(this);
        // Shown before the request starts; while it is showing, onBackPressed ignores the back
        // key.
        this.progressDialog.show();

        this.initRequestListener();

        termsContainer = (LinearLayout) super.findViewById(R.id.npterms_terms);

        // The activity has to be started for a result: getCallingActivity returns null otherwise,
        // and the checks below call getClassName on it.
        ComponentName callingActivity = this.getCallingActivity();

        // Class names are matched by substring, so any caller whose name contains one of these
        // makes the screen's root layout transparent.
        if (callingActivity.getClassName().contains("NXToyLoginActivity")
                || callingActivity.getClassName().contains("NXToyLoginSelectActivity")
                || callingActivity.getClassName().contains("NXToyTermsActivity")
                || callingActivity.getClassName().contains("NXToyLoginATypeSelectActivity")
                || callingActivity.getClassName().contains("NXToyLoginBTypeSelectActivity")
                || callingActivity.getClassName().contains("NXToyEmailLoginActivity")
                || callingActivity.getClassName().contains("NXToyEmailSignUpActivity")) {
            findViewById(R.id.terms_layout).setBackgroundColor(Color.TRANSPARENT);
        }

        // Both branches report to the same listener; only the global request sets the terms method
        // to "app".
        if (this.npAccount.isGlobal()) { //# 해외
            NXToyGetTermsListRequest request = (NXToyGetTermsListRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetTermsList, this.sessionManager.getSession());
            request.setTermsMethod("app");
            request.setListener(requestListener);
            request.execAsync();
        } else { //# 국내
            NXToyGetTermsRequest request = (NXToyGetTermsRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetTerms, this.sessionManager.getSession());
            request.setListener(requestListener);
            request.execAsync();
        }
    }

    private void initRequestListener() {
        this.requestListener = new TermsRequestListener(this);
    }


    /**
     * Inflates one row per term into termsContainer. Each checkbox and view button carries its
     * term as the view tag, so the click listener classes can tell which term was touched. The
     * nplogin_box is only made visible inside the loop, so an empty list leaves it as the layout
     * set it.
     */
    private void addTermViews(ArrayList<NXToyTerm> checkTerms) {
        LayoutInflater inflater = this.getLayoutInflater();

        TextView termTitle;
        Button termView;
        ImageView termCheckBox;
        View viewTerm;

        for (NXToyTerm term : checkTerms) {
            viewTerm = inflater.inflate(R.layout.npterms_item, null, false);
            termCheckBox = (ImageView) viewTerm.findViewById(R.id.npterms_item_checkbox);
            termTitle = (TextView) viewTerm.findViewById(R.id.npterms_item_title);
            termView = (Button) viewTerm.findViewById(R.id.npterms_item_view);
            termTitle.setText(term.title);
            termCheckBox.setTag(term);
            termCheckBox.setOnClickListener(new TermCheckboxClickListener(this));
            termView.setTag(term);
            termView.setOnClickListener(new TermViewClickListener(this));

            termsContainer.addView(viewTerm);
            this.findViewById(R.id.nplogin_box).setVisibility(View.VISIBLE);
            textViewSetting_TermViewBtn(termView);
        }
    }

    /**
     * Builds the list of terms to display and marks the rest as agreed. When new IDs are given, a
     * term whose ID is not among them gets isAgree = 1 and is left out. For terms with IDs 1, 2
     * and 3 and newTermIds [2], terms 1 and 3 are marked agreed and only term 2 is returned. With
     * no ID list, every term is returned unchanged.
     */
    private ArrayList<NXToyTerm> filterTerms() {
        ArrayList<NXToyTerm> checkTerms = new ArrayList<>();
        int i;

        for (NXToyTerm term : this.terms) {
            if (this.newTermIds != null) {
                boolean isNewTerm = false;
                for (i = 0; i < this.newTermIds.size(); i++) {
                    if (term.termID == this.newTermIds.get(i)) {
                        isNewTerm = true;
                    }
                }
                // Pre-agreeing a term that is left out lets it pass the all-agreed check in
                // onAgreeBtnClick.
                if (!isNewTerm) {
                    term.isAgree = 1;
                } else {
                    checkTerms.add(term);
                }
            } else {
                checkTerms.add(term);
            }
            if (term.type.contains("toast")) {
                this.hasToastTerm = true;
            }
        }
        return checkTerms;
    }

    /**
     * Walks every held term, including hidden ones. At the first term that is not agreed, it shows
     * a toast asking for agreement and returns, so nothing is sent or returned in that case.
     */
    public void onAgreeBtnClick(View vBtn) {
        NXLog.debug(this.terms.toString());

        for (NXToyTerm term : this.terms) {
            if (term.isAgree != 1) {
                Toast.makeText(NXToyTermsActivity.this, localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
                return;
            }
        }

        Intent i = getIntent();

        // With the "useSave" extra set, no server call is made here; the terms go back to the
        // caller in the result intent.
        if (i != null && i.getBooleanExtra("useSave", false)) {
            Intent data = new Intent();

            NXToyTermResult dummy = new NXToyTermResult();
            // The result object holds a reference to this.terms, so blanking the text below also
            // changes what gets serialized.
            dummy.result.terms = this.terms;

            // Titles and contents are cleared so the JSON carries the other term fields without
            // the text; the held term objects are changed as well.
            for (NXToyTerm term : this.terms) {
                term.contents = "";
                term.title = "";
            }

            // An empty date string makes the toast show today's date.
            if (this.localeManager.getCountry() == NXLocale.COUNTRY.Korea && this.hasToastTerm) {
                this.showToastOfPushAgreement("");
            }

            // The caller reads the serialized result object from the "terms" extra.
            data.putExtra("terms", new Gson().toJson(dummy.result));
            setResult(Activity.RESULT_OK, data);
            this.finish();
        } else {
            // Reshowing the progress dialog makes onBackPressed ignore the back key while the
            // agreement is sent.
            this.progressDialog.show();
            final AgreeResultListener listener = new AgreeResultListener(NXToyTermsActivity.this);
            this.npAccount.agree(this, this.terms, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the progress dialog marks a request in progress.
        if (this.progressDialog.isShowing()) {
            return;
        } else {
            if (this.needCancelConfirm) {
                showCancelConfirm();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Same handling as onDisagreeBtnClick: either ask for confirmation, or finish with
     * RESULT_CANCELED.
     */
    public void onCloseBtnClick(View v) {
        if (this.needCancelConfirm) {
            showCancelConfirm();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Re-applies the localized header and button labels; term row buttons keep the label set when
     * they were added.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.textViewSetting();
    }

    public void onDisagreeBtnClick(View vBtn) {
        if (this.needCancelConfirm) {
            showCancelConfirm();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Non-cancelable dialog. The negative button only dismisses it, and the positive button's
     * action is left to CancelConfirmClickListener.
     */
    private void showCancelConfirm() {
        final String confirm = localeManager.getString(R.string.confirm);
        final String cancel = localeManager.getString(R.string.npres_cancel);
        final String message = localeManager.getString(R.string.npres_term_cancel_confirm_msg);

        final AlertDialog.Builder alert = new AlertDialog.Builder(NXToyTermsActivity.this);
        alert.setMessage(message).setCancelable(false)
                .setPositiveButton(confirm, new CancelConfirmClickListener(this))
                .setNegativeButton(cancel, null);

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.textViewSetting();
    }

    /**
     * Builds a message from the service title in brackets, then the date, then the localized
     * push-on text on a new line. An empty date is replaced by today's date in yyyy-MM-dd form,
     * and a null date throws at the equals call.
     */
    public void showToastOfPushAgreement(String agreeDateStr) {
        if (agreeDateStr.equals("")) {
            agreeDateStr = NXDateUtil.getTodayDateString(DATE_FORMAT_TYPE_B);
        }
        final String toastMsg = String.format("[%s] %s \n%s", NPCommonPrefCtl.getInstance().getServiceTitle(), agreeDateStr, this.localeManager.getString(R.string.npres_push_receive_on));
        NXToast.makeText(this, toastMsg, Toast.LENGTH_SHORT, 0).show();
    }

    public void textViewSetting() {
        ((TextView) this.findViewById(R.id.npterms_title)).setText(this.localeManager.getString(R.string.npterms_terms_header));
        ((Button) this.findViewById(R.id.npterms_agree)).setText(this.localeManager.getString(R.string.npterms_agree_btn));
        ((Button) this.findViewById(R.id.npterms_disagree)).setText(this.localeManager.getString(R.string.npterms_disagree_btn));
    }

    /**
     * Sets the localized label of one term row's view button; addTermViews calls it for each row
     * as the row is added.
     */
    public void textViewSetting_TermViewBtn(Button termView) {
        termView.setText(this.localeManager.getString(R.string.npterms_term_view_btn));
    }
}
