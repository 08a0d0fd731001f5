/*
 * Shows the screen where a migration code is entered, and holds the steps for checking that code
 * and moving the account. validateMGToken posts a token-validation request. migrateForGcid posts a
 * migration request that pairs a target GCID with the session's current one. showMigrationResult
 * hands the outcome to a runnable on the UI thread. createView stores the dialog for these steps
 * and wires clicks to a listener built with this state, and back returns to the link screen.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyMigrationForGcidRequest;
import kr.co.callalin.npaccount.auth.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuConfirmCodeView;

import unnamed.ConfirmCodeClickListener;
import unnamed.MGTokenValidateCallback;
import unnamed.MigrationResultRunnable;
import unnamed.MigrationCallback;

public class NXPAccountMenuConfirmCodeState implements NXPAccountMenuState {

    private NXPAccountMenuConfirmCodeView confirmCodeView;
    /**
     * Set in createView and null until then.
     */
    private NXPAccountMenuDialog dialog;

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        this.dialog = dialog;
        Activity activity = dialog.getActivity();
        Context applicationContext = activity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        confirmCodeView = (NXPAccountMenuConfirmCodeView) inflater.inflate(R.layout.nxp_account_menu_confirm_code, null);

        confirmCodeView.setOnClickListener(new ConfirmCodeClickListener(this, dialog, activity));

        return confirmCodeView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        confirmCodeView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        changeToLinkState(dialog);
    }

    //이전 상태로 이동
    private void changeToLinkState(NXPAccountMenuDialog dialog) {
        dialog.changeState(new NXPAccountMenuLinkState());
    }

    //MG 토큰 검증
    private void validateMGToken(Activity activity, String token) {

        // The callback is given the token and the activity, so it can act on the response with the
        // exact value that was checked.
        MGTokenValidateCallback resultListener = new MGTokenValidateCallback(this, activity, token);

        NXToyValidateMGTokenRequest validateMGTokenRequest = new NXToyValidateMGTokenRequest(token);
        NXToyRequestPostman.getInstance().postRequest(validateMGTokenRequest, resultListener);
    }

    private void showMigrationResult(Activity activity, String gcid) {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(activity.getApplicationContext());

        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so this method may be called from a network callback thread.
        activity.runOnUiThread(new MigrationResultRunnable(this, activity, localeManager, gcid));
    }

    //GCID 전환 수행
    private void migrateForGcid(String gcid) {
        NXToySessionManager sessionManager = NXToySessionManager.getInstance();

        MigrationCallback resultListener = new MigrationCallback(this, sessionManager);

        // The request pairs the given GCID with the current session's GCID, so a session must
        // exist before this runs.
        NXToyMigrationForGcidRequest migrationForGcidRequest = new NXToyMigrationForGcidRequest(gcid, sessionManager.getSession().getGcId());
        NXToyRequestPostman.getInstance().postRequest(migrationForGcidRequest, resultListener);
    }
}
