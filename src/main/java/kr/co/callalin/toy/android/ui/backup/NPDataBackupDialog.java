/*
 * Shows a full-screen dialog with a migration token split into four-character groups, under a
 * title that falls back to a localized default. newInstance puts the title and token into the
 * arguments, and onCreateDialog reads them back to fill the layout. If a listener was set with
 * setResultListener, pressing back sends it a BACKUP_CANCEL result tagged as a DataBackup request.
 * The base class then handles the press.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DataBackupBackClickListener;

/**
 * 
 * 데이터 백업 토큰을 사용자에세 저장시켜주기 위한 다이얼로그 클래스
 * 
 */
public class NPDataBackupDialog extends NPDialogBase {

	/**
	 * 다이얼로그의 태그 
	 */
	public static final String TAG = "NPDataBackupDialog";
	
	/**
	 * 타이틀 key
	 */
	public static final String KEY_TITLE = "title";
	/**
	 * Argument key for the token string shown to the user; newInstance writes it and
	 * onCreateDialog reads it.
	 */
	public static final String KEY_MIGRATION_TOKEN = "mgToken";

	/**
	 * 다이얼로그 백클릭시 사용될 {@link NPListener} 
	 */
	private NPListener listener;
	
	/**
	 * Stores the activity's default theme under "android:theme" along with the title and token, so
	 * onCreateDialog can build the whole view from the arguments alone.
	 */
	public static NPDataBackupDialog newInstance(Activity activity, String title, String mgToken) {
		NPDataBackupDialog dialog = new NPDataBackupDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_TITLE, title);
		args.putString(KEY_MIGRATION_TOKEN, mgToken);

		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// When the base class gives no dialog, this one dismisses itself and returns null without
		// looking up any views.
		if (dialog == null) {
			dismiss();
			return null;
		}

		dialog.setContentView(R.layout.data_backup);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

		RelativeLayout llBackBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView descCode = (TextView) dialog.findViewById(R.id.descCode);
		TextView mgToken = (TextView) dialog.findViewById(R.id.mgToken);
		RelativeLayout llCloseBtn = (RelativeLayout)dialog.findViewById(R.id.closeBtn);

		String strTitle = getArguments().getString(KEY_TITLE);
		String strMgToken = getArguments().getString(KEY_MIGRATION_TOKEN);

		llBackBtn.setVisibility(View.GONE);

		// When NXStringUtil.isNotNull rejects the given title, the localized backup title is shown
		// instead.
		if (NXStringUtil.isNotNull(strTitle)) {
			title.setText(strTitle);
		} else {
			title.setText(localeManager.getString(R.string.npres_data_backup_title));
		}

		descCode.setText(localeManager.getString(R.string.npres_backup_description_code));

		// Spaces go in at 4, 9 and 14 because each earlier insert shifts the later text by one.
		// For example, a 16-character token ABCDEFGHIJKLMNOP becomes "ABCD EFGH IJKL MNOP". The
		// token needs at least 12 characters, or insert throws StringIndexOutOfBoundsException.
		StringBuilder sb = new StringBuilder();
		sb.append(strMgToken);
		sb.insert(4, " ");
		sb.insert(9, " ");
		sb.insert(14, " ");
		mgToken.setText(sb.toString());
		llCloseBtn.setOnClickListener(new DataBackupBackClickListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		// With no listener, a back press only closes the dialog and no cancel result is delivered.
		if (listener != null) {
			NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
			String msg = localeManager.getString(R.string.npres_cancel);
			NXToyResult result = new NXToyResult(NXToyErrorCode.BACKUP_CANCEL.getCode(), msg, msg);
			result.requestTag = NXToyRequestTag.DataBackup.getValue();
			listener.onResult(result);
		}
		super.onBackPressed();
	}

	public void setResultListener(NPListener listener) {
		this.listener = listener;
	}
}
