/*
 * Asks the user to confirm a data restore with a migration token that was checked earlier, and
 * offers cancel, restore and close buttons. newInstance stores the title, message and token as
 * arguments. onCreateDialog shows the title and message and wires listener objects built from this
 * dialog; the restore button's listener also gets the token. Those listener classes reach the
 * private callback and restore logic through the static accessors. restoreData builds a migration
 * request: for a guest login it starts a logout and hands the request to the logout listener, and
 * for other login types it runs the request at once.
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

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DataRestoreConfirmBackClickListener;
import unnamed.DataRestoreConfirmClickListener;
import unnamed.DataRestoreConfirmCloseClickListener;
import unnamed.MigrationRequestCallback;
import unnamed.MigrationRequestRunnable;
import unnamed.ResultRunnableListener;

/**
 * 
 * 데이터 백업 과정에서 토큰값 입력 후
 * 복원을 확정해주기 위한 다이얼로그 클래스
 * 
 */
public class NPDataRestoreConfirmDialog extends NPDialogBase {

	public static final String TAG = "NXPDataRestoreConfirm";

	public static final String KEY_TITLE = "title";
	public static final String KEY_MIGRATION_TOKEN = "mgToken";
	public static final String KEY_MESSAGE = "message";
	
	/**
	 * Receives the outcome. Set it with setCallback before the dialog is shown, because
	 * onBackPressed calls onCancel on it directly.
	 */
	private NPDataRestoreConfirmDialogCallback callback;
	
	/**
	 * Contract for the owner of this dialog: onSuccess and onFail carry a result, and onCancel
	 * carries none.
	 */
	public interface NPDataRestoreConfirmDialogCallback {
		void onFail(NXToyResult result);
		void onSuccess(NXToyResult result);
		void onCancel();
	}

	// 외부 리스너 클래스에서 사용하는 접근자
	public static NPDataRestoreConfirmDialogCallback getCallback(NPDataRestoreConfirmDialog dialog) {
		return dialog.callback;
	}

	/**
	 * Static entry point so listener classes outside this class can start the private restore flow
	 * with a token and an NPListener.
	 */
	public static void restoreData(NPDataRestoreConfirmDialog dialog, String migrationToken, NPListener listener) {
		dialog.restoreData(migrationToken, listener);
	}

	public static NPDataRestoreConfirmDialog newInstance(Activity activity, String title, String msg, String mgToken) {
		NPDataRestoreConfirmDialog dialog = new NPDataRestoreConfirmDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_TITLE, title);
		args.putString(KEY_MIGRATION_TOKEN, mgToken);
		args.putString(KEY_MESSAGE, msg);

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
		final String mgToken = getArguments().getString(KEY_MIGRATION_TOKEN);

		textViewTitle.setText(title);
		llBackBtn.setVisibility(View.GONE);
		errorText.setText(message);

		// Only the two-button bar is made visible here: the first button is cancel and the second
		// is restore, each with localized text.
		LinearLayout mLlDoubleBtnContainer = (LinearLayout) dialog.findViewById(R.id.bottomContainer_btn_double);
		Button mBtnDoubleFirst = (Button) dialog.findViewById(R.id.doubleBtn_first);
		Button mBtnDoubleSecond = (Button) dialog.findViewById(R.id.doubleBtn_second);

		mLlDoubleBtnContainer.setVisibility(View.VISIBLE);

		mBtnDoubleFirst.setText(localeManager.getString(R.string.npres_cancel));
		mBtnDoubleSecond.setText(localeManager.getString(R.string.npres_restore));

		mBtnDoubleFirst.setOnClickListener(new DataRestoreConfirmBackClickListener(this));

		// The restore button's listener gets the token read from the arguments, so the token
		// restored is the one passed to newInstance.
		mBtnDoubleSecond.setOnClickListener(new DataRestoreConfirmClickListener(this, mgToken));

		llCloseBtn.setOnClickListener(new DataRestoreConfirmCloseClickListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		// Reports the cancel to the callback before the base class handles the press.
		callback.onCancel();
		super.onBackPressed();
	}
	
	private void restoreData(String migrationToken, final NPListener listener) {
		final NPAccount account = NPAccount.getInstance();
		final NXToySessionManager sessionManager = NXToySessionManager.getInstance();
		// The callback gets the session manager and the caller's listener, and the runnable gets
		// the token plus that callback. The request is therefore fully built before the login type
		// is checked.
		MigrationRequestCallback accountInitialize = new MigrationRequestCallback(NPDataRestoreConfirmDialog.this, sessionManager, listener);
		Runnable migrationRequest = new MigrationRequestRunnable(NPDataRestoreConfirmDialog.this, migrationToken, accountInitialize);
		
		// For a guest login, account.logout gets a listener that holds both the caller's listener
		// and the migration runnable, and the runnable is not run directly in this branch.
		if (account.getLoginType() == NXToyLoginType.LoginTypeGuest.getValue()) {
			NPListener logoutCallback = new ResultRunnableListener(NPDataRestoreConfirmDialog.this, listener, migrationRequest);		
			account.logout(logoutCallback);
		} else {
			// For a non-guest login, the migration starts right away on the current thread.
			migrationRequest.run();
		}
	}

	public void setCallback(NPDataRestoreConfirmDialogCallback callback) {
		this.callback = callback;
	}
}
