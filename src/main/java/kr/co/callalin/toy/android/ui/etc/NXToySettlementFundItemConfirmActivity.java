/*
 * The last purchase-confirmation screen. It shows the item's name and price, plus the titles of
 * the first two terms, underlined, from the JSON terms extra; tapping a title opens that term's
 * page through account.showWebNotitle. Confirm shows an AlertDialog whose "はい" button is handled
 * by ItemConfirmListener. Back and close return RESULT_CANCELED with code 10102 under
 * SETTLEMENT_RESULT, and a result from any screen started here is passed back unchanged.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

import unnamed.TermListTypeToken;
import unnamed.ItemConfirmListener;

public class NXToySettlementFundItemConfirmActivity extends NPActivity {
	
	private View backButton;
	private TextView itemNameView;
	private TextView itemPriceView;
	private TextView firstTermView;
	private TextView secondTermView;

	private String itemName;
	private String itemPrice;
	/**
	 * Parsed in onCreate and null-checked before every use.
	 */
	private List<NXToyTerm> terms;

	private NPAccount account;
	
	private void finishAsCancelled() {
		NXToyResult result = new NXToyResult();
		result.errorCode = 10102;
		result.errorText = "user cancel";
		result.errorDetail = "user cancel";
		result.requestTag = NXToyRequestType.GetPolicy.getCode();

		Intent intent = new Intent();
		intent.putExtra(NXToySettlementFundActivity.SETTLEMENT_RESULT, NXJsonUtil.toJsonString(result));
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the returned code and data whatever the request code.
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishAsCancelled();
	}
	
	public void onCloseBtnClick(View v) {
		finishAsCancelled();
	}

	public void onConfirmBtnClick(View v) {
		// The price is shown as the raw string from the extra, with no formatting.
		String message = String.format("この内容で間違いありませんか？\n\n商品: [%s]\n価格: [%s]\n\n", itemName, itemPrice);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(true)
			.setPositiveButton("はい", new ItemConfirmListener(this)).setNegativeButton("いいえ", null);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settlement_fund_item_confirm);

		account = NPAccount.getInstance(this);
		
		((TextView)findViewById(R.id.title)).setText("購入確認");
		backButton = findViewById(R.id.backBtn);
		backButton.setVisibility(View.GONE);
		
		itemNameView = (TextView)findViewById(R.id.tvItemName);
		itemPriceView = (TextView)findViewById(R.id.tvItemPrice);
		firstTermView = (TextView)findViewById(R.id.tvFirstTerm);
		secondTermView = (TextView)findViewById(R.id.tvSecondTerm);
		
		itemName = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_ITEM_NAME);
		itemPrice = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_ITEM_PRICE);
		String termsJson = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_POLICY_TERMS); //json string
		itemNameView.setText(String.format("商品: [%s]", itemName));
		itemPriceView.setText(String.format("価格: [%s]", itemPrice));

		// TermListTypeToken supplies the generic List<NXToyTerm> type that the JSON parser needs.
		terms = NXJsonUtil.fromObject(termsJson, new TermListTypeToken(this).getType());
		if (terms != null) {
			// Every index is visited, but only 0 and 1 change a view; further terms are ignored,
			// and with one term the second view keeps its layout text.
			for (int index = 0; index < terms.size(); index++) {
				if (index == 0) {
					NXToyTerm term = terms.get(0);
					if (term != null) {
						SpannableString content = new SpannableString(term.title);
						// The underline covers the whole title, so the text reads as a link.
						content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
						firstTermView.setText(content);
					}
				} else if (index == 1) {
					NXToyTerm term = terms.get(1);
					if (term != null) {
						SpannableString content = new SpannableString(term.title);
						content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
						secondTermView.setText(content);
					}
				}
			}
		}
	}

	// 約款(1)
	public void onFirstTermBtnClick(View v) {
		// Does nothing when the list is null or empty.
		if (terms != null && terms.size() > 0 && terms.get(0) != null) {
			// The URL is the page server URL + "/term/" + termID, so termID 12 gives
			// ".../term/12".
			String url = NXToyRequestType.getPageServerURL() + "/term/" + terms.get(0).termID;
			account.showWebNotitle(this, url);
		}
	}

	// 約款(2)
	public void onSecondTermBtnClick(View v) {
		// Needs at least two terms; otherwise does nothing.
		if (terms != null && terms.size() > 1 && terms.get(1) != null) {
			// Same as the first term, but uses the list's second entry.
			String url = NXToyRequestType.getPageServerURL() + "/term/" + terms.get(1).termID;
			account.showWebNotitle(this, url);
		}
	}
}
