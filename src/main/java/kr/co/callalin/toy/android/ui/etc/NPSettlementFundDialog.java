/*
 * Age check before a purchase: a full-screen dialog fragment asks for the buyer's birth year and
 * month. It has steps that confirm them in an alert, send them to NXPPolicyManager, and open the
 * item confirm dialog. Year and month live in fields that helper listener classes set through
 * setYear and setMonth, and those classes reach the private state and steps through the static
 * accessors. Cancelling, whether by the back key or through cancelWithResult, reports a
 * user-canceled NXToyResult to the NPListener and dismisses.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DatePickerResultListener;
import unnamed.BirthdayConfirmClickListener;
import unnamed.BirthdayFieldClickListener;
import unnamed.BackClickListener3;
import unnamed.CloseClickListener2;
import unnamed.MismatchYesClickListener;
import unnamed.SettlementPolicyCallback;
import unnamed.ItemConfirmResultListener;

public class NPSettlementFundDialog extends NPDialogBase {
	public static final String TAG = "NPSettlementFundDialog";

	public static final String KEY_ITEM_NAME = "itemName";
	public static final String KEY_ITEM_PRICE = "itemPrice";

	/**
	 * Stores the theme, item name and price in the arguments; onCreateDialog reads the name and
	 * price back into fields.
	 */
	public static NPSettlementFundDialog newInsatnce(Activity activity,
			String itemName, String itemPrice) {
		NPSettlementFundDialog fragment = new NPSettlementFundDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_ITEM_NAME, itemName);
		args.putString(KEY_ITEM_PRICE, itemPrice);

		fragment.setArguments(args);
		return fragment;
	}

	private NPListener resultListener;

	private String itemName;
	private String itemPrice;

	private List<NXToyTerm> policyTerms;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// If the base class yields no dialog, this fragment dismisses itself and returns null
		// instead of building views.
		if (dialog == null) {
			dismiss();
			return null;
		}

		dialog.setContentView(R.layout.settlement_fund);

		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView tvDesc = (TextView) dialog.findViewById(R.id.tvDesc);
		EditText etBirthDay = (EditText) dialog.findViewById(R.id.etBirthDay);
		NXCommmonButton btnConfirm = (NXCommmonButton) dialog
				.findViewById(R.id.btnConfirm);
		RelativeLayout backBtn = (RelativeLayout) dialog
				.findViewById(R.id.backBtn);
		RelativeLayout closeBtn = (RelativeLayout) dialog
				.findViewById(R.id.closeBtn);

		title.setText("年齢確認");

		itemName = getArguments().getString(KEY_ITEM_NAME);
		itemPrice = getArguments().getString(KEY_ITEM_PRICE);

		String descText = String
				.format("未成年者が[%s]を購入するには保護者（親権者）の同意が必要です。\n年齢認証のため、あなたの生年月を" +
						"ご入力ください。", itemName);
		tvDesc.setText(descText);

		// A new date picker is made on each build, and its result listener gets both this dialog
		// and the birthday field.
		datePickerDialog = new NPDatePickerDialog(activity,
				new DatePickerResultListener(this, etBirthDay));
		
		// Both are reset to -1 on each build, so a year and month from an earlier showing are not
		// reused. They hold picked values only after setYear and setMonth.
		year = -1;
		month = -1;
		
		btnConfirm.setOnClickListener(new BirthdayConfirmClickListener(this, etBirthDay));
		etBirthDay.setOnClickListener(new BirthdayFieldClickListener(this));
		backBtn.setOnClickListener(new BackClickListener3(this));
		closeBtn.setOnClickListener(new CloseClickListener2(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		// The back key reports a user cancel to the result listener rather than only closing.
		cancelWithResult();
	}

	// The accessors its listeners (unnamed) reach it through.
	public static Activity getCallerActivity(NPSettlementFundDialog dialog) { return dialog.activity; }
	/**
	 * This accessor and the next two return the same activity field as getCallerActivity, under
	 * different names.
	 */
	public static Activity getContextActivity(NPSettlementFundDialog dialog) { return dialog.activity; }
	public static Activity getHostActivity(NPSettlementFundDialog dialog) { return dialog.activity; }
	public static Activity getOwnerActivity(NPSettlementFundDialog dialog) { return dialog.activity; }
	public static NPLoadingDialog getProgressDialog(NPSettlementFundDialog dialog) { return dialog.progressDialog; }
	public static NPDatePickerDialog getDatePickerDialog(NPSettlementFundDialog dialog) { return dialog.datePickerDialog; }
	public static NPListener getResultListener(NPSettlementFundDialog dialog) { return dialog.resultListener; }
	public static String getItemName(NPSettlementFundDialog dialog) { return dialog.itemName; }
	public static void setYear(NPSettlementFundDialog dialog, int year) { dialog.year = year; }
	public static void setMonth(NPSettlementFundDialog dialog, int month) { dialog.month = month; }
	public static void showConfirmAlert(NPSettlementFundDialog dialog, String birthInput) { dialog.showConfirmAlert(birthInput); }
	public static void invokeRequestSettlementPolicy(NPSettlementFundDialog dialog) { dialog.requestSettlementPolicy(); }
	public static void invokeShowItemConfirmDialog(NPSettlementFundDialog dialog) { dialog.showItemConfirmDialog(); }
	public static void invokeCancelWithResult(NPSettlementFundDialog dialog) { dialog.cancelWithResult(); }

	public void setResultListener(NPListener listener) {
		this.resultListener = listener;
	}

	/**
	 * A null list becomes an empty list. Otherwise the caller's list itself is kept, not copied,
	 * and later passed on to the item confirm dialog.
	 */
	public void setPolicyTerms(List<NXToyTerm> _policyTerms) {
		policyTerms = new ArrayList<NXToyTerm>();

		if (_policyTerms != null) {
			policyTerms = _policyTerms;
		}

	}

	private NPDatePickerDialog datePickerDialog;
	private int year;
	private int month;

	/**
	 * The alert shows the year and month fields, not the typed text. birthInput only decides
	 * whether anything is shown; nothing happens when NXStringUtil.isNotNull reports false.
	 */
	private void showConfirmAlert(String birthInput) {
		if (NXStringUtil.isNotNull(birthInput) == false) {
			return;
		}

		String confirmMsg = String.format("あなたは、%s年%s月生まれで"
				+ "間違いありませんか？", year, month);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Yes goes to MismatchYesClickListener; No has no listener and just closes the alert.
		builder.setMessage(confirmMsg)
				.setCancelable(true)
				.setPositiveButton("はい",
						new MismatchYesClickListener(this)).setNegativeButton("いいえ", null);

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void requestSettlementPolicy() {
		Map<String, String> params = new HashMap<String, String>();
		// Year and month are joined as decimal text with nothing between them, and the result is
		// sent as the period value.
		String yyyyMM = String.format("%s%s", year, month);
		params.put("yyyyMM", yyyyMM);

		// The progress dialog is shown before the request starts; SettlementPolicyCallback
		// receives this dialog to handle the reply.
		progressDialog.show();
		NXPPolicyManager.getInstance().putFundsSettlementPolicy(activity,
				yyyyMM, new SettlementPolicyCallback(this));
	}

	/**
	 * Opens the item confirm dialog with the same name, price and policy terms. Its listener and
	 * terms are set before showDialog so they are in place when its views are built.
	 */
	private void showItemConfirmDialog() {
		NPSettlementFundItemConfirmDialog itemConfirmDialog = NPSettlementFundItemConfirmDialog
				.newInstance(activity, itemName, itemPrice);
		itemConfirmDialog
				.setResultListener(new ItemConfirmResultListener(this));
		itemConfirmDialog.setPolicyTerms(policyTerms);
		itemConfirmDialog.showDialog(activity,
				NPSettlementFundItemConfirmDialog.TAG);
	}

	/**
	 * Builds a cancel result with the user-canceled code and the GetPolicy request tag, then
	 * passes it to the listener, drops the date picker and dismisses. The listener must be set
	 * first, because it is used without a null check.
	 */
	private void cancelWithResult() {
		NXToyResult result = new NXToyResult();
		result.errorCode = NXToyErrorCode.SETTLEMENT_FUND_USER_CANCELED
				.getCode();
		result.errorText = "user cancel";
		result.errorDetail = "user cancel";
		result.requestTag = NXToyRequestTag.GetPolicy.getValue();

		resultListener.onResult(result);

		datePickerDialog = null;

		dismiss();
	}

}
