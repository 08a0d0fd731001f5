/*
 * Final purchase confirmation: a full-screen dialog fragment shows the item name and price, plus
 * up to two policy term titles as underlined text. Name and price come from the arguments written
 * by newInstance. The terms come from setPolicyTerms, which must be called before the views are
 * built for the titles to appear. Term taps, the confirm button and Close go to separate listener
 * classes that reach the activity, the terms, the result listener and showConfirmAlert through the
 * static accessors.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.FirstTermClickListener;
import unnamed.SecondTermClickListener;
import unnamed.ItemConfirmButtonClickListener;
import unnamed.ItemConfirmCloseClickListener;
import unnamed.ItemConfirmYesClickListener;

public class NPSettlementFundItemConfirmDialog extends NPDialogBase {
	public static final String TAG = "NPSettlementFundItemConfirmDialog";

	public static final String KEY_ITEM_NAME = "itemName";
	public static final String KEY_ITEM_PRICE = "itemPrice";

	public static NPSettlementFundItemConfirmDialog newInstance(
			Activity activity, String itemName, String itemPrice) {
		NPSettlementFundItemConfirmDialog fragment = new NPSettlementFundItemConfirmDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_ITEM_NAME, itemName);
		args.putString(KEY_ITEM_PRICE, itemPrice);

		fragment.setArguments(args);
		return fragment;
	}

	private String itemName;
	private String itemPrice;

	private NPSettlementFundItemConfirmDialog.NPSettlementFundItemConfirmListener resultListener;

	private List<NXToyTerm> policyTerms;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// With no base dialog, the fragment dismisses itself and returns null instead of building
		// views.
		if (dialog == null) {
			dismiss();
			return null;
		}

		dialog.setContentView(R.layout.settlement_fund_item_confirm);

		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView title = (TextView) dialog.findViewById(R.id.title);

		TextView tvItemName = (TextView) dialog.findViewById(R.id.tvItemName);
		TextView tvItemPrice = (TextView) dialog
				.findViewById(R.id.tvItemPrice);

		TextView tvFirstTerm = (TextView) dialog.findViewById(R.id.tvFirstTerm);
		TextView tvSecondTerm = (TextView) dialog
				.findViewById(R.id.tvSecondTerm);
		NXCommmonButton btnConfirm = (NXCommmonButton) dialog
				.findViewById(R.id.btnConfirm);
		RelativeLayout backBtn = (RelativeLayout) dialog
				.findViewById(R.id.backBtn);
		RelativeLayout closeBtn = (RelativeLayout) dialog
				.findViewById(R.id.closeBtn);

		// Read on each build, so the labels match the arguments from newInstance.
		itemName = getArguments().getString(KEY_ITEM_NAME);
		itemPrice = getArguments().getString(KEY_ITEM_PRICE);

		title.setText("購入確認");

		tvItemName.setText(String.format("商品: [%s]", itemName));
		tvItemPrice.setText(String.format("価格: [%s]", itemPrice));

		// The back button is hidden, so the user leaves through Close, the confirm flow or the
		// device back key.
		backBtn.setVisibility(View.GONE);

		// Only indexes 0 and 1 are used, so with three terms both views are filled and the third
		// is ignored. An empty list or a null entry leaves that view's text as the layout sets it.
		if (policyTerms != null) {
			for (int i = 0; i < policyTerms.size(); i++) {
				if (i == 0) {
					NXToyTerm terms = policyTerms.get(0);
					if (terms != null) {
						SpannableString spannableString = new SpannableString(
								terms.title);
						// The underline spans the whole title, from 0 to its length.
						spannableString.setSpan(new UnderlineSpan(), 0,
								spannableString.length(), 0);

						tvFirstTerm.setText(spannableString);
					}
				} else if (i == 1) {
					NXToyTerm terms = policyTerms.get(1);
					if (terms != null) {
						SpannableString spannableString = new SpannableString(
								terms.title);
						spannableString.setSpan(new UnderlineSpan(), 0,
								spannableString.length(), 0);

						tvSecondTerm.setText(spannableString);
					}
				}
			}
		}

		// Both term views get listeners even when no term filled them.
		tvFirstTerm.setOnClickListener(new FirstTermClickListener(this));
		tvSecondTerm.setOnClickListener(new SecondTermClickListener(this));

		btnConfirm.setOnClickListener(new ItemConfirmButtonClickListener(this));
		closeBtn.setOnClickListener(new ItemConfirmCloseClickListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {

		// Uses the same user-canceled code and GetPolicy tag as the cancel result of
		// NPSettlementFundDialog.
		NXToyResult toyResult = new NXToyResult(
				NXToyErrorCode.SETTLEMENT_FUND_USER_CANCELED.getCode(),
				"user cancel", "user cancel");
		toyResult.requestTag = NXToyRequestTag.GetPolicy.getValue();

		// The listener is told before the base back handling runs. It must be set beforehand,
		// because it is not null-checked.
		resultListener.onCancel(toyResult);

		super.onBackPressed();

	}

	// The accessors its listeners (unnamed) reach it through.
	public static Activity getContextActivity(NPSettlementFundItemConfirmDialog dialog) { return dialog.activity; }
	/**
	 * This accessor and the next two return the same activity as getContextActivity.
	 */
	public static Activity getHostActivity(NPSettlementFundItemConfirmDialog dialog) { return dialog.activity; }
	public static Activity getOwnerActivity(NPSettlementFundItemConfirmDialog dialog) { return dialog.activity; }
	public static Activity getParentActivity(NPSettlementFundItemConfirmDialog dialog) { return dialog.activity; }
	public static List<NXToyTerm> getPolicyTerms(NPSettlementFundItemConfirmDialog dialog) { return dialog.policyTerms; }
	public static NPSettlementFundItemConfirmListener getResultListener(NPSettlementFundItemConfirmDialog dialog) { return dialog.resultListener; }
	public static void invokeShowConfirmAlert(NPSettlementFundItemConfirmDialog dialog) { dialog.showConfirmAlert(); }

	public void setResultListener(NPSettlementFundItemConfirmDialog.NPSettlementFundItemConfirmListener listener) {
		this.resultListener = listener;
	}

	/**
	 * Null becomes an empty list; otherwise the given list is kept as is, not copied.
	 */
	public void setPolicyTerms(List<NXToyTerm> _policyTerms) {
		policyTerms = new ArrayList<NXToyTerm>();

		if (_policyTerms != null) {
			policyTerms = _policyTerms;
		}

	}

	/**
	 * Asks once more, with the name and price in the message. Yes goes to
	 * ItemConfirmYesClickListener, and No just closes the alert.
	 */
	private void showConfirmAlert() {

		String confirmMsg = String.format("この内容で間違いありませんか？\n\n"
				+ "商品: [%s]\n" + "価格: [%s]\n" + "\n", itemName, itemPrice);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(confirmMsg)
				.setCancelable(true)
				.setPositiveButton("はい",
						new ItemConfirmYesClickListener(this)).setNegativeButton("いいえ", null);

		AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Outcome callbacks; onSuccess and onCancel each carry an NXToyResult.
     */
    public interface NPSettlementFundItemConfirmListener {
    		void onSuccess(NXToyResult result);

    		void onCancel(NXToyResult result);
    	}
}
