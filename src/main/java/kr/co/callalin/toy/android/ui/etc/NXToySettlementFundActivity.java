/*
 * An age-confirmation screen. The user picks a birth year and month in NXToyDatePickerDialog and
 * confirms them in an AlertDialog; validatePolicy then sends them as a yyyyMM string to
 * account.validatePolicy while the progress dialog shows. Item name, price and policy terms come
 * from intent extras. Static accessors let helper listener classes read these extras and write the
 * birth year and month. Back and close return RESULT_CANCELED with a JSON NXToyResult carrying
 * code 10102, and any result that reaches onActivityResult is passed on unchanged as this
 * activity's result.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

import unnamed.DateSelectionListener;
import unnamed.AgeConfirmListener;
import unnamed.PolicyValidationCallback;

public class NXToySettlementFundActivity extends NPActivity {

	/**
	 * These extra keys are also read by the two settlement confirmation activities.
	 */
	public static final String EXTRA_ITEM_NAME = "itemName";
	public static final String EXTRA_ITEM_PRICE = "itemPrice";
	public static final String EXTRA_POLICY_TERMS = "policyTerms";
	/**
	 * Key for the JSON result in the returned intent; the other settlement screens use it too.
	 */
	public static final String SETTLEMENT_RESULT = "settlement_result";
	
	private TextView title;
	private TextView tvDesc;
	private EditText etBirthDay;
	private NXCommmonButton btnConfirm;
	private NXProgressDialog mProgressDialog;
	
	private String itemName;
	private String itemPrice;
	private String policyTerms;

	private NPAccount account;
	
	private NXToyDatePickerDialog mDatePickerDialog;
	/**
	 * Both are -1 from onCreate until set through setBirthMonth and setBirthYear.
	 */
	private int birthMonth;
	private int birthYear;

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int setBirthYear(NXToySettlementFundActivity activity, int year) {
		activity.birthYear = year;
		return year;
	}

	public static EditText getBirthDayEditText(NXToySettlementFundActivity activity) {
		return activity.etBirthDay;
	}

	public static int setBirthMonth(NXToySettlementFundActivity activity, int month) {
		activity.birthMonth = month;
		return month;
	}

	public static NXProgressDialog getProgressDialog(NXToySettlementFundActivity activity) {
		return activity.mProgressDialog;
	}

	public static String getItemName(NXToySettlementFundActivity activity) {
		return activity.itemName;
	}

	public static String getItemPrice(NXToySettlementFundActivity activity) {
		return activity.itemPrice;
	}

	public static String getPolicyTerms(NXToySettlementFundActivity activity) {
		return activity.policyTerms;
	}
	
	/**
	 * Built once in onCreate and reused each time the birthday button is pressed.
	 */
	private void createDatePicker() {
		mDatePickerDialog = new NXToyDatePickerDialog(this, new DateSelectionListener(this));
	}

	private void finishWithCancel() {
		NXToyResult result = new NXToyResult();
		result.errorCode = 10102;
		result.errorText = "user cancel";
		result.errorDetail = "user cancel";
		result.requestTag = NXToyRequestType.GetPolicy.getCode();

		Intent intent = new Intent();
		intent.putExtra(SETTLEMENT_RESULT, NXJsonUtil.toJsonString(result));
		setResult(RESULT_CANCELED, intent);

		mDatePickerDialog = null;
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so every returned result is forwarded the same way, with
		// both code and data.
		setResult(resultCode, data);

		mDatePickerDialog = null;
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithCancel();
	}

	public void onBirthDayEditBtnClick(View v) {
		// Relies on the dialog built in onCreate; only the finishing paths set it to null.
		mDatePickerDialog.show();
	}

	public void onCloseBtnClick(View v) {
		finishWithCancel();
	}

	public void onConfirmBtnClick(View v) {
		// Does nothing unless NXStringUtil.isNotNull accepts the birthday field's text.
		if (NXStringUtil.isNotNull(etBirthDay.getText().toString())) {
			// The message uses the birthYear and birthMonth fields, not the field's text, so both
			// must be kept in step with etBirthDay.
			String message = String.format("あなたは、%s年%s月生まれで間違いありませんか？", birthYear, birthMonth);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// A null listener on "いいえ" just closes the alert.
			builder.setMessage(message).setCancelable(true)
				.setPositiveButton("はい", new AgeConfirmListener(this)).setNegativeButton("いいえ", null);

			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settlement_fund);
		
		account = NPAccount.getInstance(this);
		
		itemName = getIntent().getStringExtra(EXTRA_ITEM_NAME);
		itemPrice = getIntent().getStringExtra(EXTRA_ITEM_PRICE);
		policyTerms = getIntent().getStringExtra(EXTRA_POLICY_TERMS); //json string
		
		// With the back button hidden, the close button and the back key are the only exits.
		findViewById(R.id.backBtn).setVisibility(View.GONE);
		
		title = (TextView)findViewById(R.id.title);
		tvDesc = (TextView)findViewById(R.id.tvDesc);
		etBirthDay = (EditText) findViewById(R.id.etBirthDay);
		btnConfirm = (NXCommmonButton) findViewById(R.id.btnConfirm);
		
		mProgressDialog = new NXProgressDialog(this);
		
		title.setText("年齢確認");
		tvDesc.setText(String.format("未成年者が[%s]を購入するには保護者（親権者）の同意が必要です。\n年齢認証のため、あなたの生年月を" +
							"ご入力ください。", itemName));
		
		createDatePicker();
		// -1 means no date has been picked yet.
		birthYear = -1;
		birthMonth = -1;
	}

	public void validatePolicy() {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		// %02d pads the month to two digits, so month 7 follows the four-digit year as "07".
		paraMap.put("yyyyMM", String.format("%d%02d", birthYear, birthMonth));

		mProgressDialog.show();

		// The progress dialog shown above is not dismissed in this class.
		account.validatePolicy(2502, paraMap, new PolicyValidationCallback(this));
	}
}
