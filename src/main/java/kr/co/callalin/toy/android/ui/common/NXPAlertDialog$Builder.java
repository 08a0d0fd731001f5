package kr.co.callalin.toy.android.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;

/**
 * Collects settings in params and applies them only in create(), so the order of calls does not
 * matter.
 */
public class NXPAlertDialog$Builder {
    protected Context context;

    protected NXPAlertDialog$DialogParams params = new NXPAlertDialog$DialogParams();

    public NXPAlertDialog$Builder(Context context) {
        this.context = context;
    }

    public NXPAlertDialog$Builder setTitle(String text) {
        params.title = text;
        return this;
    }

    public NXPAlertDialog$Builder setMessage(String msg) {
        params.message = msg;
        return this;
    }

    public NXPAlertDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return this;
    }

    public NXPAlertDialog$Builder setNegativeButton(String text, View.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public NXPAlertDialog$Builder setPositiveButton(String text, View.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public NXPAlertDialog$Builder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    /**
     * Hook that lets subclasses supply a different dialog type.
     */
    protected NXPAlertDialog createDialog() {
        return new NXPAlertDialog(context);
    }

    public NXPAlertDialog create() {
        NXPAlertDialog dialog = createDialog();

        if(params.title != null) {
            dialog.setTitle(params.title);
        }

        // Boxed Boolean: null means setCancelable was never called, so the dialog default is kept.
        if(params.cancelable != null) {
            dialog.setCancelable(params.cancelable);
        }

        // With no positive text supplied, the button falls back to the localized confirm string,
        // so a positive button always has a label.
        if (NXStringUtil.isNotNull(params.positiveText)) {
            dialog.setPositiveButtonText(params.positiveText);
        } else {
            dialog.setPositiveButtonText(NXToyLocaleManager.getInstance(context).getString(R.string.confirm));
        }

        if (NXStringUtil.isNotNull(params.negativeText)) {
            dialog.setNegativeButtonText(params.negativeText);
        }

        // Message and listeners are passed on even when null, which clears anything set earlier.
        dialog.setMessage(params.message);
        dialog.setPositiveButtonClickListener(params.positiveListener);
        dialog.setNegativeButtonClickListener(params.negativeListener);
        dialog.setOnCancelListener(params.cancelListener);

        return dialog;
    }

    /**
     * Builds a fresh dialog on each call; the params are reused.
     */
    public NXPAlertDialog show() {
        NXPAlertDialog dialog = this.create();
        dialog.show();
        return dialog;
    }
}
