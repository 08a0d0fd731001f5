/*
 * Alert content view. initView finds the title, the message and the two buttons, the setters fill
 * them in, and the two click setters hand the button clicks to the dialog's listeners.
 */
package kr.co.callalin.toy.android.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.common.NXPAlertViewBase;

/**
 * The alert's content (layout nxp_alert_dialog_view): the title shows when it has one, the
 * negative button when it has a text.
 */
public class NXPAlertView extends NXPAlertViewBase {

    /**
     * These four stay null until initView runs, so every setter and click setter needs initView to
     * have run first.
     */
    private TextView titleText;
    private TextView messageText;
    private Button negativeButton;
    private Button positiveButton;

    public NXPAlertView(Context context) {
        super(context);
    }

    public NXPAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.nxp_alert_title);
        messageText = (TextView) findViewById(R.id.nxp_alert_message);
        negativeButton = (Button) findViewById(R.id.nxp_alert_negative);
        positiveButton = (Button) findViewById(R.id.nxp_alert_positive);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
        // Only a null title hides the title view; an empty string keeps it visible with no text.
        titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
        // Every call shows the negative button, even with null text; if the method is never
        // called, the button keeps the visibility its layout gives it.
        negativeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPositiveButtonText(String text) {
        // Visibility is not touched here, so the positive button always keeps its layout state.
        positiveButton.setText(text);
    }

    /**
     * Both click setters replace any listener the button already had.
     */
    public void setPositiveButtonClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButtonClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
