/*
 * Shows a backup screen with a title, a description code and a migration token text. initView
 * fills the view fields from the inflated children, hides the back button and hands close clicks
 * to a listener built with this view. Each setter and getter checks its target for null. If it is
 * called before initView, or the layout lacks that id, it does nothing and the getter returns an
 * empty value.
 */
package kr.co.callalin.toy.android.ui.backup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

import unnamed.NXPDataBackupViewCloseListener;

public class NXPDataBackupView extends NXPLinearLayout {

    /**
     * Null until initView finds the matching child. The null checks in every setter rely on this.
     */
    private TextView titleTextView;
    private TextView descriptionCodeTextView;
    private TextView mgTokenTextView;

    private View.OnClickListener closeButtonClickListener;

    public NXPDataBackupView(Context context) {
        super(context);
    }

    public NXPDataBackupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPDataBackupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {

        titleTextView = (TextView) findViewById(R.id.title);
        descriptionCodeTextView = (TextView) findViewById(R.id.descCode);
        mgTokenTextView = (TextView) findViewById(R.id.mgToken);

        View backButton = findViewById(R.id.backBtn);
        if (backButton != null) {
            // INVISIBLE rather than GONE, so the hidden back button still takes up its space in
            // the header layout.
            backButton.setVisibility(View.INVISIBLE);
        }

        View closeButton = findViewById(R.id.closeBtn);
        if (closeButton != null) {
            // Close clicks go to a listener built with this view. The field set through
            // setOnCloseButtonClickListener is a separate value stored on the view.
            closeButton.setOnClickListener(new NXPDataBackupViewCloseListener(this));
        }
    }

    public void setOnCloseButtonClickListener(View.OnClickListener closeClickListener) {
        // Only stores the listener. It does not attach it to the close button.
        this.closeButtonClickListener = closeClickListener;
    }

    public void setTitleTextView(CharSequence title) {

        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setDescriptionCodeText(CharSequence description) {

        if (descriptionCodeTextView != null) {
            descriptionCodeTextView.setText(description);
        }
    }

    public void setMgTokenText(CharSequence migrationCode) {

        if (mgTokenTextView != null) {
            mgTokenTextView.setText(migrationCode);
        }
    }

    public void setMgTokenTextVisibility(int visibility) {

        if (mgTokenTextView != null) {
            mgTokenTextView.setVisibility(visibility);
        }
    }

    public CharSequence getMgTokenText() {
        // Gives an empty string instead of null when the token view is missing, so callers can use
        // the result directly.
        return (mgTokenTextView == null) ? "" : mgTokenTextView.getText();
    }
}
