package kr.co.callalin.toy.android.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.common.view.NXPAlertView;

import unnamed.CancelHandler;
import unnamed.NegativeClickHandler;
import unnamed.PositiveClickHandler;

/**
 * Content comes from an alert view that is built in the constructor and attached in onCreate.
 */
public class NXPAlertDialog extends AlertDialog {
    protected NXPAlertViewBase alertView;

    protected NXPAlertDialog(Context context) {
        super(context, R.style.ToyDialogTheme);
        // createAlertView is overridable and runs during construction, so subclass fields are not
        // yet initialized when it runs.
        alertView = createAlertView(context);
    }

    protected NXPAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        alertView = createAlertView(getContext());
    }

    protected NXPAlertViewBase createAlertView(Context context) {
        NXPAlertView view = (NXPAlertView) View.inflate(context, R.layout.nxp_alert_dialog_view, null);
        // The handlers receive this dialog so they can look up the listener fields below when
        // clicked.
        view.setPositiveButtonClickListener(new PositiveClickHandler(this));
        view.setNegativeButtonClickListener(new NegativeClickHandler(this));
        return view;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(alertView);
        // Calls super directly because the override below only stores the listener; the internal
        // handler then forwards to cancelListener.
        super.setOnCancelListener(new CancelHandler(this));
    }

    public void setTitle(String title) {
        // Guards against a createAlertView override that returns null.
        if (alertView != null) {
            alertView.setTitle(title);
        }
    }

    public void setMessage(String msg) {
        if (alertView != null) {
            alertView.setMessage(msg);
        }
    }

    public void setNegativeButtonText(String text) {
        if (alertView != null) {
            alertView.setNegativeButtonText(text);
        }
    }
    public View.OnClickListener negativeBtnClickListener;
    public void setNegativeButtonClickListener(View.OnClickListener listener) {
        this.negativeBtnClickListener = listener;
    }

    public void setPositiveButtonText(String text) {
        if (alertView != null) {
            alertView.setPositiveButtonText(text);
        }
    }
    public View.OnClickListener positiveBtnClickListener;
    public void setPositiveButtonClickListener(View.OnClickListener listener) {
        this.positiveBtnClickListener = listener;
    }

    public OnCancelListener cancelListener;
    /**
     * Does not register with the base dialog; it only stores the listener for the handler
     * installed in onCreate.
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

}
