/*
 * Shared presenter logic for the second-password pending screens. It binds a view, reports how the
 * screen ended to an action listener, shows alert dialogs, asks for the mail again and opens help.
 * The manager and locale singletons are taken at construction. Both setView and setActionListener
 * must be called before onSuccess or onFail, which use pendingView and finishListener without
 * checking them. A resend calls resetSecondPassword, and NXPSecondPasswordResendCallback shows its
 * answer through this presenter's showMessageBox.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordPendingContract;

/**
 * Base of the presenters of the screens that wait for a mail (a registration, a reset, a lock):
 * the customer service button and the link that asks for the mail again; a locked or reset
 * password is unlocked by the reset's mail, which goes out again.
 */
public abstract class NXPSecondPasswordBasePendingPresenter implements NXPSecondPasswordPendingContract.Presenter {

    public Activity activity;
    public NXPSecondPasswordPendingContract.View pendingView;
    public NXPSecondPasswordManager secondPasswordManager;
    public NXToyLocaleManager localeManager;
    public NXPActionListener finishListener;

    public NXPSecondPasswordBasePendingPresenter(Activity activity) {
        this.activity = activity;
        secondPasswordManager = NXPSecondPasswordManager.getInstance();
        localeManager = NXToyLocaleManager.getInstance();
    }

    @Override
    public void setView(NXPSecondPasswordPendingContract.View view) {
        // The view is also given this presenter and the localized help button text, so this one
        // call wires both directions.
        pendingView = view;
        pendingView.setPresenter(this);
        pendingView.setCSButtonText(localeManager.getString(R.string.npres_second_password_pending_view_cs_button_text));
    }

    @Override
    public void setActionListener(NXPActionListener actionListener) {
        finishListener = actionListener;
    }

    @Override
    public void onSuccess(NXToyResult result) {
        // The listener hears the result before the view is dismissed; onFail below keeps the same
        // order.
        finishListener.onSuccess(result);
        pendingView.onDismiss();
    }

    @Override
    public void onFail(NXToyResult result) {
        finishListener.onFail(result);
        pendingView.onDismiss();
    }

    @Override
    public void showMessageBox(String message, View.OnClickListener positive, View.OnClickListener negative) {
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(activity);
        // Not cancelable, so back presses and outside taps do not close it; only a button does.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(localeManager.getString(R.string.npres_second_password_dialog_positive_button_text), positive);
        // The positive button is always added, even with a null listener. A negative button
        // appears only when a negative listener is given.
        if (negative != null) {
            builder.setNegativeButton(localeManager.getString(R.string.npres_second_password_dialog_negative_button_text), negative);
        }
        builder.create().show();
    }

    @Override
    public void onResendEmail() {
        // Asking for the mail again is sent as a reset request.
        secondPasswordManager.resetSecondPassword(new NXPSecondPasswordResendCallback(this));
    }

    @Override
    public void showCS() {
        NPAccount.getInstance().showHelpCenter(activity, null, null);
    }

    @Override
    public String getEmailId() {
        // The manager's e-mail is used first and the session's is the fallback. The method returns
        // "" rather than null; for example, if the manager has none and the session holds one, the
        // session's is returned.
        String emailId = secondPasswordManager.getEmailId();
        if (NXStringUtil.isNull(emailId)) {
            emailId = NXToySessionManager.getInstance().getSession().getEmailId();
        }
        return NXStringUtil.isNull(emailId) ? "" : emailId;
    }
}
