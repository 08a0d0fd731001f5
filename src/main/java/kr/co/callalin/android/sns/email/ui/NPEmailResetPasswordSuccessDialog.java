/*
 * Shows the full-screen screen that confirms a password reset, with the email address passed in
 * through the fragment arguments. The dialog must be created with newInstance, because
 * onCreateDialog reads the email and session strings back from those arguments. The three click
 * listeners get the dialog itself and reach the caller's NPEmailListener through the static
 * getResultListener accessor. Pressing back reopens NPEmailResetPasswordDialog with the same
 * email, session and listener, then this dialog dismisses itself.
 */
package kr.co.callalin.android.sns.email.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.NPEmailListener;
import kr.co.callalin.android.sns.email.util.NPLocalizedStringWrapper;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ResetPasswordSuccessConfirmClickListener;
import unnamed.ResetPasswordSuccessBackClickListener;
import unnamed.ResetPasswordSuccessCancelClickListener;

public class NPEmailResetPasswordSuccessDialog extends NPDialogBase
{
    public final static String TAG = "NPEmailResetPasswordSuccessDialog";

    public final static String KEY_EMAIL_ID = "emailId";
    public final static String KEY_SESSION = "session";

    private String emailId;
    private String session;

    /**
     * Set by the caller and passed unchanged to the reset dialog in onBackPressed, so the chain
     * keeps reporting to the same listener.
     */
    private NPEmailListener resultListener;

    // Accessor used by the listener classes outside this package
    public static NPEmailListener getResultListener(NPEmailResetPasswordSuccessDialog dialog) {
        return dialog.resultListener;
    }

    public void setResultListener(NPEmailListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The theme, email and session go into the arguments bundle, which onCreateDialog later reads;
     * the session is kept as an opaque string.
     */
    public static NPEmailResetPasswordSuccessDialog newInstance(Activity activity, String emailId, String session)
    {
        NPEmailResetPasswordSuccessDialog dialog = new NPEmailResetPasswordSuccessDialog();

        final Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_EMAIL_ID, emailId);
        args.putString(KEY_SESSION, session);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState );

        // If the base class could not build a dialog, the fragment closes itself and returns null
        // instead of inflating the layout.
        if(dialog == null){
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.reset_passwd_success);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // This clears every window flag except these two and keeps only those of the two that
        // were already set.
        params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        dialog.getWindow().setAttributes( params);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        NPLocalizedStringWrapper stringWrapper = new NPLocalizedStringWrapper(activity);

        // These are copied into fields because onBackPressed needs them, and they are only filled
        // once onCreateDialog has run.
        emailId = getArguments().getString(KEY_EMAIL_ID);
        session = getArguments().getString(KEY_SESSION);

        TextView title  = (TextView) dialog.findViewById(R.id.title);
        TextView mainMessage = (TextView) dialog.findViewById(R.id.tvMainMessage);
        TextView messageArea = (TextView) dialog.findViewById(R.id.tvMessageArea);
        NXCommmonButton goBackButton = (NXCommmonButton) dialog.findViewById(R.id.btGoBack);

        RelativeLayout backBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
        RelativeLayout closeBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

        //set text
        title.setText(stringWrapper.getString(R.string.np_email_reset_password_title));
        mainMessage.setText(stringWrapper.getString(R.string.np_email_reset_success_msg));
        messageArea.setText(String.format(stringWrapper.getString(R.string.np_email_reset_success_sub_msg), emailId));
        goBackButton.setText(stringWrapper.getString(R.string.np_btn_go_back));

        //set listener
        goBackButton.setOnClickListener(new ResetPasswordSuccessConfirmClickListener(this));
        backBtn.setOnClickListener(new ResetPasswordSuccessBackClickListener(this));
        closeBtn.setOnClickListener(new ResetPasswordSuccessCancelClickListener(this));

        return dialog;
    }

    @Override
    public void onBackPressed(){

        // Back goes to the previous reset step rather than simply closing.
        NPEmailResetPasswordDialog dialog = NPEmailResetPasswordDialog.newInstance(activity, emailId, session);
        dialog.setResultListener(resultListener);

        dialog.showDialog(activity, NPEmailResetPasswordSuccessDialog.TAG);
        // The new dialog is shown before this one is dismissed, so the activity is never left with
        // no dialog in between.
        dismiss();
    }

}
