/*
 * Turns the alert dialog into a full-screen variant. It uses a full-screen theme, its own layout
 * with an added close button, and a window stretched to match the parent in both directions.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.common.view.NXPFullAlertView;

import unnamed.FullCloseClickHandler;
import unnamed.FullNegativeClickHandler;
import unnamed.FullPositiveClickHandler;

public class NXPFullAlertDialog extends NXPAlertDialog {
    protected NXPFullAlertDialog(Context context) {
        // The parent constructor calls the overridden createAlertView below, so the full view
        // exists before this constructor returns.
        super(context, R.style.ToyDialogThemeFullScreen);
    }

    @Override
    protected NXPAlertViewBase createAlertView(Context context) {
        NXPFullAlertView view = (NXPFullAlertView) View.inflate(context, R.layout.nxp_full_alert_dialog_view, null);
        view.setPositiveButtonClickListener(new FullPositiveClickHandler(this));
        view.setNegativeButtonClickListener(new FullNegativeClickHandler(this));
        // Only this variant wires a close button, and its handler is built with this dialog.
        view.setOnCloseButtonClickListener(new FullCloseClickHandler(this));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent has set the content view, then widens the window to the full
        // screen width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
