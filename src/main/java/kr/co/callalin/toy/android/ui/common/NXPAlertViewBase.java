/*
 * Abstract base for the content of an alert: subclasses decide how the title, message and button
 * texts are shown. Both constructors only pass on to NXPLinearLayout.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

/**
 * The content of an NXPAlertDialog: a title, a message and the texts of its two buttons.
 */
public abstract class NXPAlertViewBase extends NXPLinearLayout {

    public NXPAlertViewBase(Context context) {
        super(context);
    }

    public NXPAlertViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setters only; nothing here reads the texts back.
     */
    public abstract void setTitle(String title);

    public abstract void setMessage(String message);

    public abstract void setNegativeButtonText(String text);

    public abstract void setPositiveButtonText(String text);
}
