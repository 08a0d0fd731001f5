/*
 * A loading dialog with no title, a transparent background and a large progress layout that
 * ignores outside touches. It keeps its own shown state and ignores the back key unless it has
 * been made cancelable.
 */
package kr.co.callalin.toy.android.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.dialog.NXDialog;

public class NPLoadingDialog extends NXDialog {

    /**
     * Set by show and cleared by dismiss; isShowing returns this flag instead of asking the base
     * class.
     */
    private boolean showing = false;
    private boolean cancelable = false;

    public NPLoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.nx_progressbar_big_style);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while cancelable is false, which is its starting value.
        if (cancelable) super.onBackPressed();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void show() {
        super.show();
        showing = true;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
