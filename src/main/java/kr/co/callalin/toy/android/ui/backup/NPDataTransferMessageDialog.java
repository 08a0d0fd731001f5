/*
 * Shows a full-screen message with a title and text, and optionally a single localized confirm
 * button. newInstance stores the title, message, UI type and error code as arguments, and
 * onCreateDialog reads them back. Only TYPE_UI_TEXT_AND_BUTTON reveals the button, and the
 * button's listener receives the error code. The close control gets a listener built from this
 * dialog. Back calls the callback's onConfirm, and listener classes reach that callback through
 * the static accessor.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.TransferMessageBackListener;
import unnamed.TransferMessageClickListener;

public class NPDataTransferMessageDialog extends NPDialogBase {

	public static final String TAG = "NXPDataBackupRestoreMessage";

	/**
	 * UI types: 0 shows only the text and the close control, and 1 adds the confirm button.
	 */
	public static final int TYPE_UI_TEXT_ONLY = 0;
	public static final int TYPE_UI_TEXT_AND_BUTTON = 1;

	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_UI_TYPE = "uiType";
	public static final String KEY_ERROR_CODE = "errorCode";
	
	/**
	 * Set it with setCallback before the user can press back, since onBackPressed calls onConfirm
	 * on it directly.
	 */
	private NPDataTransferMessageDialogCallback callback;

	public interface NPDataTransferMessageDialogCallback {
		void onConfirm();
	}

	// 외부 리스너 클래스에서 사용하는 접근자
	public static NPDataTransferMessageDialogCallback getCallback(NPDataTransferMessageDialog dialog) {
		return dialog.callback;
	}

	public static NPDataTransferMessageDialog newInstance(Activity activity, String title, int uiType, int errorCode, String message) {
		NPDataTransferMessageDialog dialog = new NPDataTransferMessageDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_TITLE, title);
		args.putInt(KEY_UI_TYPE, uiType);
		args.putInt(KEY_ERROR_CODE, errorCode);
		args.putString(KEY_MESSAGE, message);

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

		dialog.setContentView(R.layout.data_backup_restore_message);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

		TextView textViewTitle = (TextView) dialog.findViewById(R.id.title);
		TextView errorText = (TextView) dialog.findViewById(R.id.errorText);
		RelativeLayout llBackBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
		RelativeLayout llCloseBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

		String title = getArguments().getString(KEY_TITLE);
		String message = getArguments().getString(KEY_MESSAGE);
		// A missing value reads as 0 from Bundle.getInt, which is TYPE_UI_TEXT_ONLY. Any value
		// other than 1 also leaves the button hidden.
		int uiType = getArguments().getInt(KEY_UI_TYPE);

		textViewTitle.setText(title);
		llBackBtn.setVisibility(View.GONE);
		errorText.setText(message);

		if (uiType == TYPE_UI_TEXT_AND_BUTTON) {
			// The error code is read only in this branch, so with any other UI type it is stored
			// in the arguments but never used.
			final int errorCode = getArguments().getInt(KEY_ERROR_CODE);

			LinearLayout mLlSingleBtnContainer = (LinearLayout) dialog.findViewById(R.id.bottomContainer_btn_single);
			Button mBtnSingle = (Button) dialog.findViewById(R.id.singleBtn);

			mLlSingleBtnContainer.setVisibility(View.VISIBLE);

			mBtnSingle.setText(localeManager.getString(R.string.confirm));

			// This is where the error code passed to newInstance reaches the button's listener,
			// together with this dialog.
			mBtnSingle.setOnClickListener(new TransferMessageClickListener(this, errorCode));

		}

		llCloseBtn.setOnClickListener(new TransferMessageBackListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		callback.onConfirm();
		super.onBackPressed();
	}
	
	public void setCallback(NPDataTransferMessageDialogCallback callback) {
		this.callback = callback;
	}
}
