/*
 * Collects a 16-character restore code in four 4-character fields, checks its length locally, then
 * asks the server to validate it as a migration token. All four fields share the same length,
 * upper-case and alphanumeric filters and one text watcher. Enter on the last field and the submit
 * button each have a listener built with the field list. validateCode stores the joined code and
 * posts an NXToyValidateMGTokenRequest with this dialog as the listener, so onComplete gets the
 * reply. On success, onComplete opens the restore confirmation dialog with the stored code; on any
 * error it opens a message dialog with the server's text and code.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.AllCaps;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AlphanumericInputFilter2;
import unnamed.DataRestoreBackClickListener;
import unnamed.DataRestoreCallback;
import unnamed.DataRestoreConfirmListener;
import unnamed.RestoreCodeEnterKeyListener;
import unnamed.RestoreCodeTextWatcher;
import unnamed.RestoreSubmitClickListener;

/*
 * 데이터 복원을 수행하기 위한 토큰값을 입력받기 위한 다이얼로그 클래스 
 */
public class NPDataRestoreDialog extends NPDialogBase implements NXToyRequestListener {

	public static final String TAG = "NPDataRestoreDialog";

	public static final String KEY_TITLE = "title";

	// 코드 4자리씩 끊어서 총 4개로 입력받는다.
	private static final int INPUT_FIELD_LENGTH = 4;
	/**
	 * Full code length checked in validateCode; it equals four fields of INPUT_FIELD_LENGTH each.
	 */
	private static final int CODE_LENGTH = 16;

	/**
	 * Written by validateCode and read in onComplete to pass the validated code to the
	 * confirmation dialog.
	 */
	private String code;
	/**
	 * Title from the arguments, kept so the message and confirmation dialogs opened later reuse
	 * it.
	 */
	private String title;
	/**
	 * Assigned only in onCreateDialog. onBackPressed, onComplete and validateCode all use it, so
	 * they depend on the dialog having been created first.
	 */
	private NXToyLocaleManager localeManager;
	private NPListener resultListener;

	// 외부 리스너 클래스에서 사용하는 접근자
	public static NXToyLocaleManager getLocaleManager(NPDataRestoreDialog dialog) {
		return dialog.localeManager;
	}

	/**
	 * Static wrapper that lets listener classes open a message dialog; the given result goes to
	 * the message dialog's DataRestoreConfirmListener.
	 */
	public static void showMessage(NPDataRestoreDialog dialog, int uiType, String msg, int errorCode, NXToyResult result) {
		dialog.showMessage(uiType, msg, errorCode, result);
	}

	public static void validateCode(NPDataRestoreDialog dialog, List<EditText> inputFields) {
		dialog.validateCode(inputFields);
	}

	public static NPListener getResultListener(NPDataRestoreDialog dialog) {
		return dialog.resultListener;
	}

	public static NPDataRestoreDialog newInstance(Activity activity, String title) {
		NPDataRestoreDialog dialog = new NPDataRestoreDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_TITLE, title);

		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		if (dialog == null) {
			dismiss();
			return null;
		}

		dialog.setContentView(R.layout.data_restore);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		localeManager = NXToyLocaleManager.getInstance();

		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView descCode = (TextView) dialog.findViewById(R.id.descCode);
		RelativeLayout llBackBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
		RelativeLayout llCloseBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);
		Button mBtnLogin = (Button) dialog.findViewById(R.id.dataRestoreCodeLoginBtn);
		
		// The field keeps the raw argument, so when it is null and this dialog shows the localized
		// default, later dialogs still get a null title.
		this.title = getArguments().getString(KEY_TITLE);

		if (NXStringUtil.isNotNull(this.title)) {
			title.setText(this.title);
		} else {
			title.setText(localeManager.getString(R.string.npres_data_restore_title));
		}

		descCode.setText(localeManager.getString(R.string.npres_restore_description_code));
		llBackBtn.setVisibility(View.GONE);

		final List<EditText> inputFields = new ArrayList<EditText>();
		// 총 16자리 코드를 4자리씩 끊어서 입력받는다.
		int[] resIdList = { R.id.dataRestoreInputCodeA, R.id.dataRestoreInputCodeB, R.id.dataRestoreInputCodeC, R.id.dataRestoreInputCodeD };

		// One filter array is shared by all four fields: at most four characters, forced to upper
		// case, then AlphanumericInputFilter2 built from this dialog.
		InputFilter[] InputFilters = { new LengthFilter(INPUT_FIELD_LENGTH), new AllCaps(), new AlphanumericInputFilter2(this) };

		RestoreCodeTextWatcher codeTextWatcher = new RestoreCodeTextWatcher(this, inputFields, mBtnLogin);

		// Fields are added to inputFields in the order A to D of resIdList. That order decides
		// which field gets the Enter key listener and the order in which validateCode joins them.
		for (int id : resIdList) {
			EditText field = (EditText) dialog.findViewById(id);
			field.setPrivateImeOptions("defaultInputmode=english;");
			field.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			field.setSingleLine(true);
			field.setFilters(InputFilters);
			field.addTextChangedListener(codeTextWatcher);

			inputFields.add(field);
		}

		// Index 3 is field D, the last one in the list.
		EditText last = inputFields.get(3);
		last.setOnKeyListener(new RestoreCodeEnterKeyListener(this, inputFields));

		mBtnLogin.setOnClickListener(new RestoreSubmitClickListener(this, inputFields));
		llCloseBtn.setOnClickListener(new DataRestoreBackClickListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		// With no resultListener the press only closes the dialog; with one, a RESTORE_CANCEL
		// result tagged DataRestore is sent first.
		if (resultListener != null) {
			String msg = localeManager.getString(R.string.npres_cancel);
			NXToyResult result = new NXToyResult(NXToyErrorCode.RESTORE_CANCEL.getCode(), msg, msg);
			result.requestTag = NXToyRequestTag.DataRestore.getValue();
			resultListener.onResult(result);
		}

		super.onBackPressed();
	}

	private void showMessage(int uiType, String msg, int errorCode, NXToyResult result) {
		NPDataTransferMessageDialog messageDialog = NPDataTransferMessageDialog.newInstance(activity, title, uiType, errorCode, msg);
		// The message dialog's callback wraps this dialog and the given result. Both calls in this
		// class pass null for that result.
		messageDialog.setCallback(new DataRestoreConfirmListener(this, result));
		messageDialog.showDialog(activity, NPDataTransferMessageDialog.TAG);
	}

	@Override
	public void onComplete(NXToyResult result) {
		// Only SUCCESS leads to the confirmation dialog; every other code shows the server's
		// errorText along with its errorCode.
		if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
			String message = localeManager.getString(R.string.npres_restore_restore);
			NPDataRestoreConfirmDialog dialog = NPDataRestoreConfirmDialog.newInstance(activity, title, message, code);
			dialog.setCallback(new DataRestoreCallback(this));
			dialog.showDialog(activity, NPDataRestoreConfirmDialog.TAG);
		} else {
			showMessage(NPDataTransferMessageDialog.TYPE_UI_TEXT_AND_BUTTON, result.errorText, result.errorCode, null);
		}

	}

	public void setResultListener(NPListener listener) {
		this.resultListener = listener;
	}

	private void validateCode(final List<EditText> inputFields) {
		String restoreCode = "";

		for (EditText code : inputFields) {
			restoreCode += code.getText().toString();
		}

		// Joins the fields in list order and strips spaces. For fields ABCD, EFGH, IJKL and MNOP
		// the code is ABCDEFGHIJKLMNOP, length 16. Each field holds at most four characters, so 16
		// is reached only when all four are full.
		this.code = restoreCode.replace(" ", "");

		// Any other length shows the localized invalid-code message with RESTORE_CODE_INVALID and
		// sends no request; this.code still keeps the short value.
		if (this.code == null || this.code.length() != CODE_LENGTH) {
			showMessage(NPDataTransferMessageDialog.TYPE_UI_TEXT_AND_BUTTON, localeManager.getString(R.string.npres_restore_fail_code), NXToyErrorCode.RESTORE_CODE_INVALID.getCode(), null);
			return;
		}

		NXToyValidateMGTokenRequest tokenRequest = new NXToyValidateMGTokenRequest(code);

		NXToyRequestPostman.getInstance().postRequest(tokenRequest, this);
	}
}
