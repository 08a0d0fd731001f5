/*
 * Wraps an alert dialog around an inflated alert view whose positive and negative buttons get
 * handlers built with the dialog. The dialog's text setters pass straight to that view. The
 * listener setters only store the listeners in public fields. Builder gathers settings into a
 * params object, and create copies them onto the dialog that createDialog returns. createDialog is
 * a hook that subclasses replace. onCreate installs the view as the content and registers a cancel
 * handler built with the dialog.
 */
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
import android.content.DialogInterface;
import com.callalin.core.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;

public class NXPAlertDialog extends AlertDialog {
    protected NXPAlertViewBase alertView;

    /**
     * Uses the default ToyDialogTheme. The view is created during construction, so the text
     * setters work before show.
     */
    protected NXPAlertDialog(Context context) {
        super(context, R.style.ToyDialogTheme);
        alertView = createAlertView(context);
    }

    protected NXPAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflates with getContext(), the dialog's themed context, rather than the raw argument.
        alertView = createAlertView(getContext());
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own field
     * initialisers.
     */
    protected NXPAlertViewBase createAlertView(Context context) {
        NXPAlertView view = (NXPAlertView) View.inflate(context, R.layout.nxp_alert_dialog_view, null);
        view.setPositiveButtonClickListener(new PositiveClickHandler(this));
        view.setNegativeButtonClickListener(new NegativeClickHandler(this));
        return view;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view only exists here, so text set on alertView before show is what first
        // appears.
        setContentView(alertView);
        // Goes to super because this class's own setOnCancelListener only stores the listener.
        // Calling it here would not register the handler with the dialog.
        super.setOnCancelListener(new CancelHandler(this));
    }

    public void setTitle(String title) {
        // Guards against createAlertView, possibly overridden, returning null.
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
    /**
     * Only stored here. The view's buttons were given their own handler objects when the view was
     * created.
     */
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

    /**
     * The override replaces the normal registration, so outside callers cannot displace the
     * handler set in onCreate.
     */
    public OnCancelListener cancelListener;
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public static class Builder {
        protected Context context;

        protected NXPAlertDialog$DialogParams params = new NXPAlertDialog$DialogParams();

        public Builder(Context context) {
            this.context = context;
        }

        public NXPAlertDialog.Builder setTitle(String text) {
            params.title = text;
            return this;
        }

        public NXPAlertDialog.Builder setMessage(String msg) {
            params.message = msg;
            return this;
        }

        public NXPAlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.cancelListener = listener;
            return this;
        }

        public NXPAlertDialog.Builder setNegativeButton(String text, View.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public NXPAlertDialog.Builder setPositiveButton(String text, View.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public NXPAlertDialog.Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * The hook that create calls. NXPFullAlertDialog$FullBuilder overrides it to return a
         * full-screen dialog.
         */
        protected NXPAlertDialog createDialog() {
            return new NXPAlertDialog(context);
        }

        public NXPAlertDialog create() {
            NXPAlertDialog dialog = createDialog();

            if(params.title != null) {
                dialog.setTitle(params.title);
            }

            // Leaves the dialog's default cancelable setting alone when setCancelable was never
            // called.
            if(params.cancelable != null) {
                dialog.setCancelable(params.cancelable);
            }

            // When NXStringUtil.isNotNull rejects the text, the positive button falls back to the
            // localized R.string.confirm string.
            if (NXStringUtil.isNotNull(params.positiveText)) {
                dialog.setPositiveButtonText(params.positiveText);
            } else {
                dialog.setPositiveButtonText(NXToyLocaleManager.getInstance(context).getString(R.string.confirm));
            }

            // Without negative text the view's own negative text is left untouched.
            if (NXStringUtil.isNotNull(params.negativeText)) {
                dialog.setNegativeButtonText(params.negativeText);
            }

            // These calls are unconditional, so null message and null listeners are passed through
            // as they are.
            dialog.setMessage(params.message);
            dialog.setPositiveButtonClickListener(params.positiveListener);
            dialog.setNegativeButtonClickListener(params.negativeListener);
            dialog.setOnCancelListener(params.cancelListener);

            return dialog;
        }

        /**
         * Builds the dialog through create, so any subclass override applies, then shows it and
         * returns it.
         */
        public NXPAlertDialog show() {
            NXPAlertDialog dialog = this.create();
            dialog.show();
            return dialog;
        }
    }
}
