/*
 * Fills a confirmation panel with a title, a description, yes and no buttons, and close and back
 * image buttons. initView looks up each child by id and keeps it in a field, and each setter acts
 * only when its field was found, so a layout lacking a child silently ignores the matching call.
 * Calls made before initView has stored the views also have no effect, since every field is still
 * null then.
 */
package kr.co.callalin.toy.android.ui.etc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPSettlementFundConfirmView extends NXPLinearLayout {
	private TextView titleText;
	private ImageButton closeButton;
	private ImageButton backButton;
	private TextView descriptionText;
	private Button yesButton;
	private Button noButton;

	public NXPSettlementFundConfirmView(Context context) {
		super(context);
	}

	public NXPSettlementFundConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXPSettlementFundConfirmView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
        // Each cast requires its id to resolve to that widget type; an id that is not found leaves
        // the field null instead of failing.
        titleText = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        descriptionText = (TextView) findViewById(R.id.tvDesc);
        yesButton = (Button) findViewById(R.id.btnYes);
        noButton = (Button) findViewById(R.id.btnNo);
	}

	public void setOnCloseButtonClickListener(View.OnClickListener listener) {
		if (closeButton != null) {
			closeButton.setOnClickListener(listener);
		}
	}

	public void setOnBackButtonClickListener(View.OnClickListener listener) {
		if (backButton != null) {
			backButton.setOnClickListener(listener);
		}
	}

	/**
	 * Sets the label and the click action together; the new listener replaces any earlier one.
	 */
	public void setYesButton(String title,
			View.OnClickListener listener) {
		if (yesButton != null) {
			yesButton.setText(title);
			yesButton.setOnClickListener(listener);
		}
	}

	public void setNoButton(String title, View.OnClickListener listener) {
		if (noButton != null) {
			noButton.setText(title);
			noButton.setOnClickListener(listener);
		}
	}

	public void setTitle(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	public void setDescriptionText(String title) {
		if (descriptionText != null) {
			descriptionText.setText(title);
		}
	}

}
