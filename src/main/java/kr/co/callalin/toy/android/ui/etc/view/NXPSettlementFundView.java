/*
 * Drives a panel that asks for a birthday, holding a title, a description, a birthday field, a
 * confirm button and a close button. initView collects these by id and hides the back button. The
 * class never reads the birthday back: it only sets its text through setBirthDay and exposes its
 * click through setOnBirthDayEditTextClickListener. The confirm button can be switched on or off
 * with setConfirmButtonEnabled.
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

public class NXPSettlementFundView extends NXPLinearLayout {

	private TextView titleText;
	private ImageButton closeButton;
	private TextView descriptionText;
	private TextView birthDayText;
	private Button confirmButton;

	public NXPSettlementFundView(Context context) {
		super(context);
	}

	public NXPSettlementFundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXPSettlementFundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        View backView = findViewById(R.id.backBtn);
        if (backView != null) {
			// INVISIBLE keeps the header's spacing while the back button is hidden.
			backView.setVisibility(INVISIBLE);
		}

        descriptionText = (TextView) findViewById(R.id.tvDesc);
        // Held as a TextView, so only text and clicks are used here, whatever subclass the layout
        // declares.
        birthDayText = (TextView) findViewById(R.id.etBirthDay);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
	}


	public void setOnCloseButtonClickListener(View.OnClickListener listener) {
		if (closeButton != null) {
			closeButton.setOnClickListener(listener);
		}
	}

	public void setConfirmButton(String title, View.OnClickListener listener) {
		if (confirmButton != null) {
			confirmButton.setText(title);
			confirmButton.setOnClickListener(listener);
		}
	}

	/**
	 * While disabled, the button does not fire the listener given to setConfirmButton.
	 */
	public void setConfirmButtonEnabled(boolean isEnabled) {
		if (confirmButton != null) {
			confirmButton.setEnabled(isEnabled);
		}
	}



	public void setOnBirthDayEditTextClickListener(View.OnClickListener listener) {
		if (birthDayText != null) {
			birthDayText.setOnClickListener(listener);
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

	public void setBirthDay(String title) {
		if (birthDayText != null) {
			birthDayText.setText(title);
		}
	}
}
