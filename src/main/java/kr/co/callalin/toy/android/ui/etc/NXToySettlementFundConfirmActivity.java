/*
 * Asks whether a guardian agreed to the purchase of the item named in the intent extras. "Yes"
 * passes the three extras on to NXToySettlementFundItemConfirmActivity for a result, and that
 * result is returned unchanged. "No" returns RESULT_CANCELED with code 10103. Back and close
 * return RESULT_CANCELED with code 10102 and the GetPolicy request tag. Every result is stored as
 * JSON under SETTLEMENT_RESULT.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXToySettlementFundConfirmActivity extends NPActivity {
	
	private View backButton;
	private TextView tvDesc;
	private String itemName;
	private String itemPrice;
	/**
	 * Not parsed here; it is only handed on to the next screen.
	 */
	private String policyTerms;
	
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
		// Forwards whatever the next screen returns, whatever its request code.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settlement_fund_confirm);
		
		((TextView)findViewById(R.id.title)).setText("保護者（親権者）同意確認");
		backButton = findViewById(R.id.backBtn);
		backButton.setVisibility(View.GONE);
		tvDesc = (TextView)findViewById(R.id.tvDesc);
		
		itemName = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_ITEM_NAME);
		itemPrice = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_ITEM_PRICE);
		policyTerms = getIntent().getStringExtra(NXToySettlementFundActivity.EXTRA_POLICY_TERMS); //json string
		
		// The item name fills both placeholders.
		tvDesc.setText(String.format("20歳未満の方が、[%s] を購入するためには、保護者（親権者）の同意が必要です。\n" +
				"[%s] 購入について保護者の同意を得ましたか？", itemName, itemName));
	}

	/**
	 * Unlike finishAsCancelled, this sets no requestTag.
	 */
	public void onNoBtnClick(View v) {
		NXToyResult result = new NXToyResult();
		result.errorCode = 10103;
		result.errorText = "Not agree";
		result.errorDetail = "Not agree";

		Intent intent = new Intent();
		intent.putExtra(NXToySettlementFundActivity.SETTLEMENT_RESULT, NXJsonUtil.toJsonString(result));
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	public void onYesBtnClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, NXToySettlementFundItemConfirmActivity.class);
		intent.putExtra(NXToySettlementFundActivity.EXTRA_ITEM_NAME, itemName);
		intent.putExtra(NXToySettlementFundActivity.EXTRA_ITEM_PRICE, itemPrice);
		intent.putExtra(NXToySettlementFundActivity.EXTRA_POLICY_TERMS, policyTerms);
		// onActivityResult does not check this request code.
		startActivityForResult(intent, 38950);
	}
}
