/*
 * Holds the values a dialog builder collects before create applies them to a dialog.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.DialogInterface;
import android.view.View;

public class NXPAlertDialog$DialogParams {
    String title;
    String message;
    /**
     * Boxed so that null means the builder never called setCancelable.
     */
    Boolean cancelable;
    String negativeText;
    View.OnClickListener negativeListener;
    String positiveText;
    View.OnClickListener positiveListener;
    DialogInterface.OnCancelListener cancelListener;

    protected NXPAlertDialog$DialogParams() {}
}
