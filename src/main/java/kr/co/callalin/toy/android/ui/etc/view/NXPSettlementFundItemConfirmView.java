/*
 * Builds an item confirmation panel showing an item's name and price, a list of tappable terms
 * lines and one confirm button, under a header with title, close and back buttons. initView stores
 * each child found by id and hides the back button, and each setter changes its child only when
 * that child exists. addTerm may be called many times, each call appending one more styled line to
 * the terms layout in call order.
 */
package kr.co.callalin.toy.android.ui.etc.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXResourcesUtil;
import kr.co.callalin.mdev.android.view.NXPLinearLayout;

public class NXPSettlementFundItemConfirmView extends NXPLinearLayout {

	private TextView titleText;
	private ImageButton closeButton;
	private ImageButton backButton;

	private TextView itemNameText;
	private TextView itemPriceText;
	private LinearLayout termsLayout;
	private Button confirmButton;

	public NXPSettlementFundItemConfirmView(Context context) {
		super(context);
	}

	public NXPSettlementFundItemConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXPSettlementFundItemConfirmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        // GONE removes the back button from the layout entirely; setBackButtonVisibility can show
        // it again. This result is used without a null check, so the layout must contain a backBtn
        // child.
        backButton.setVisibility(GONE);

        itemNameText = (TextView) findViewById(R.id.tvItemName);
        itemPriceText = (TextView) findViewById(R.id.tvItemPrice);
        termsLayout = (LinearLayout) findViewById(R.id.tvTermsListLayout);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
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
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public void setBackButtonVisibility(int state) {
		if (backButton != null) {
			backButton.setVisibility(state);
		}
	}

	public void setOnConfirmButton(String title, View.OnClickListener listener) {
		if (confirmButton != null) {
			confirmButton.setText(title);
			confirmButton.setOnClickListener(listener);
		}
	}

	public void setTitle(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	public void setItemNameText(String title) {
		if (itemNameText != null) {
			itemNameText.setText(title);
		}
	}

	public void setItemPriceText(String title) {
		if (itemPriceText != null) {
			itemPriceText.setText(title);
		}
	}

	/**
	 * Each call inflates a fresh TextView, so the terms layout grows by one line per call and is
	 * never cleared here; adding the same title twice shows it twice.
	 */
	public void addTerm(String title, View.OnClickListener listener) {
		if (termsLayout != null) {
			// The cast requires the inflated layout's root to be a TextView; inflated with no
			// parent, it gets layout params only when it is added below.
			TextView termsText = (TextView) View.inflate(getContext(), R.layout.nxp_settlement_fund_item_terms, null);
			termsText.setText(title);
			// A selector color list lets each term change text color with its pressed state, like
			// a text button.
			ColorStateList colorStateList = NXResourcesUtil.getColorStateListByResId(getContext(), R.color.common_text_button_black_selector);
			termsText.setTextColor(colorStateList);
			termsText.setOnClickListener(listener);
			termsLayout.addView(termsText);
		}
	}

	
}
