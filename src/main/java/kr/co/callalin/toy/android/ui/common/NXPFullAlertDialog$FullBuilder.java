/*
 * Builds an NXPFullAlertDialog from the inherited params. It applies the same steps as the
 * parent's create except one: it gives no default confirm text when the positive text is missing.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.Context;

import com.callalin.core.util.NXStringUtil;

public class NXPFullAlertDialog$FullBuilder extends NXPAlertDialog.Builder {
    public NXPFullAlertDialog$FullBuilder(Context context) {
        super(context);
    }

    @Override
    public NXPAlertDialog createDialog() {
        return new NXPFullAlertDialog(context);
    }

    @Override
    public NXPAlertDialog create() {
        NXPAlertDialog dialog = createDialog();

        if(params.title != null) {
            dialog.setTitle(params.title);
        }

        if(params.cancelable != null) {
            dialog.setCancelable(params.cancelable);
        }

        // Unlike the parent builder there is no fallback here, so the positive button keeps
        // whatever text its layout defines.
        if (NXStringUtil.isNotNull(params.positiveText)) {
            dialog.setPositiveButtonText(params.positiveText);
        }

        if (NXStringUtil.isNotNull(params.negativeText)) {
            dialog.setNegativeButtonText(params.negativeText);
        }

        dialog.setMessage(params.message);
        dialog.setPositiveButtonClickListener(params.positiveListener);
        dialog.setNegativeButtonClickListener(params.negativeListener);
        dialog.setOnCancelListener(params.cancelListener);

        return dialog;
    }
}
