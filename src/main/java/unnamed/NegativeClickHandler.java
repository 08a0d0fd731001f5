/*
 * Click handler for NXPAlertDialog's negative button.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;

/**
 * The alert's negative button: the alert closes, then the button's listener (if any) hears the click.
 */
public class NegativeClickHandler implements View.OnClickListener {
    final NXPAlertDialog dialog;

    public NegativeClickHandler(NXPAlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed even when no listener is set. The listener is read from the dialog
     * at click time, so a listener set after building still applies.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.negativeBtnClickListener != null) {
            dialog.negativeBtnClickListener.onClick(v);
        }
    }
}
