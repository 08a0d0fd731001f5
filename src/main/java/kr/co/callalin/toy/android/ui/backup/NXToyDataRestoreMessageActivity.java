/*
 * Shows one screen of a data-restore flow, chosen by the "messageType" int extra, and starts the
 * restore request from it. onCreate must get the account and locale manager before showMessage
 * runs. showMessage fills in the title, message and buttons, and tags each button with the number
 * onBtnClick switches on. Confirming a restore calls the account's restore-by-code or
 * restore-by-email method, and some outcomes reopen this same activity with a new message type and
 * forward the activity result to the original caller. The stored result, when set, goes to the
 * account's dataRestoreListener.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXToyDataRestoreMessageActivity extends NPActivity {

	/**
	 * Values of the "messageType" extra that showMessage matches. Most button tags reuse these
	 * numbers (restore 0, cancel 1, reboot confirm 2), but the not-signup and server-error confirm
	 * buttons both carry 5.
	 */
	public final static int MESSAGE_TYPE_RESTORE_RESTORE = 0;
	public final static int MESSAGE_TYPE_RESTORE_RESTROE_CANCEL = 1;
	public final static int MESSAGE_TYPE_RESTORE_REBOOT = 2;
	public final static int MESSAGE_TYPE_RESTORE_FAIL_CODE = 3;
	public final static int MESSAGE_TYPE_RESTORE_FAIL_LOGIN_USER = 4;
	public final static int MESSAGE_TYPE_RESTORE_FAIL_NOT_SIGNUP = 5;
	public final static int MESSAGE_TYPE_RESTORE_SERVER_ERROR = 6;
	
	private TextView titleText;
	
	private TextView messageText;
	private Button firstButton, secondButton, singleButton;
	
	private LinearLayout bottomContainer;

	private NPAccount account;
	private NXToyLocaleManager localeManager;
	
	/**
	 * Type of the screen now shown; onCloseBtnClick checks it for the reboot case.
	 */
	private int messageType;
	
	/**
	 * Result sent to dataRestoreListener. It stays null until the reboot or login-user branch, or
	 * the default click case, sets it, and onCloseBtnClick re-sends it only when it is non-null.
	 */
	private NXToyResult result;
	
	private void showMessage() {

		String title = getIntent().getStringExtra("title");
		// The default 0 means a missing extra shows the restore confirmation. Type 1 and unknown
		// values match no branch below, so only the title and the hidden back button apply.
		int type = getIntent().getIntExtra("messageType", 0);
		
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(title);
		
		((RelativeLayout) findViewById(R.id.backBtn)).setVisibility(View.GONE);
		
		messageText = (TextView) findViewById(R.id.errorText);

		
		if (type == MESSAGE_TYPE_RESTORE_RESTORE) {

			messageType = MESSAGE_TYPE_RESTORE_RESTORE;
			
			messageText.setText(localeManager.getString(R.string.npres_restore_restore));
			// Two-button layout: cancel (tag 1) closes the screen, and restore (tag 0) starts the
			// request in onBtnClick.
			bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_double);
			bottomContainer.setVisibility(View.VISIBLE);
			
			firstButton = (Button) findViewById(R.id.doubleBtn_first);
			firstButton.setTag(1);
			firstButton.setText(localeManager.getString(R.string.npres_cancel));
			
			secondButton = (Button) findViewById(R.id.doubleBtn_second);
			secondButton.setTag(0);
			secondButton.setText(localeManager.getString(R.string.npres_restore));
			
		} else if (type == MESSAGE_TYPE_RESTORE_REBOOT) {
			
			messageType = MESSAGE_TYPE_RESTORE_REBOOT;
			
			messageText.setText(localeManager.getString(R.string.npres_restore_restore_success));
			bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
			bottomContainer.setVisibility(View.VISIBLE);
			singleButton = (Button) findViewById(R.id.singleBtn);
			singleButton.setTag(2);
			singleButton.setText(localeManager.getString(R.string.confirm));
			
			// Reaching this screen means the restore succeeded, so a code-0 result goes to the
			// listener as soon as the screen is shown. Confirming (tag 2) then returns RESULT_OK.
			result = new NXToyResult(0, localeManager.getString(R.string.npres_restore_restore_success), localeManager.getString(R.string.npres_restore_restore_success));
			result.requestTag = NXToyRequestType.DataRestore.getCode();
			
			account.dataRestoreListener.onResult(result);
			
		} else if (type == MESSAGE_TYPE_RESTORE_FAIL_CODE) {
			
			messageType = MESSAGE_TYPE_RESTORE_FAIL_CODE;
			
			messageText.setText(localeManager.getString(R.string.npres_restore_fail_code));
			bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
			bottomContainer.setVisibility(View.VISIBLE);
			singleButton = (Button) findViewById(R.id.singleBtn);
			singleButton.setTag(3);
			singleButton.setText(localeManager.getString(R.string.confirm));
			
		} else if (type == MESSAGE_TYPE_RESTORE_FAIL_LOGIN_USER) {
			
			messageType = MESSAGE_TYPE_RESTORE_FAIL_LOGIN_USER;
			
			// The account-type extra is put into the localized format string. This branch reports
			// code 10011 at once and sets up no bottom buttons.
			String message = String.format(localeManager.getString(R.string.npres_backup_fail_login_user), getIntent().getStringExtra("accountType"));
			
			messageText.setText(message);
			
			result =new NXToyResult(10011, message, message);
			result.requestTag = NXToyRequestType.DataRestore.getCode();
			
			account.dataRestoreListener.onResult(result);
			
		} else if (type == MESSAGE_TYPE_RESTORE_FAIL_NOT_SIGNUP) {
			
			messageType = MESSAGE_TYPE_RESTORE_FAIL_NOT_SIGNUP;
			
			messageText.setText(localeManager.getString(R.string.npres_restore_fail_email_not_signup));
			bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
			bottomContainer.setVisibility(View.VISIBLE);
			singleButton = (Button) findViewById(R.id.singleBtn);
			singleButton.setTag(5);
			singleButton.setText(localeManager.getString(R.string.confirm));
			
		} else if(type == MESSAGE_TYPE_RESTORE_SERVER_ERROR){
			messageType = MESSAGE_TYPE_RESTORE_SERVER_ERROR;
			
			// Server errors show the caller's "message" extra as given, not a localized string.
			messageText.setText(getIntent().getStringExtra("message"));
			bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
			bottomContainer.setVisibility(View.VISIBLE);
			singleButton = (Button) findViewById(R.id.singleBtn);
			// Tag 5 makes onBtnClick just finish, as on the not-signup screen.
			singleButton.setTag(5);
			singleButton.setText(localeManager.getString(R.string.confirm));
		}

	}
	
	@Override
	public void onBackPressed() {
		// Back acts like the close button; onCloseBtnClick never reads the placeholder View.
		onCloseBtnClick(new View(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_backup_restore_message);
		
		// Both singletons must be set before showMessage, which uses them right away.
		account = NPAccount.getInstance(this);
		localeManager = NXToyLocaleManager.getInstance();
		
		showMessage();
	}
	
	public void onBtnClick(View v) {
		
		// The tag is the Integer set in showMessage. Tags 0 to 6 have cases, and any other value
		// falls to the default case.
		switch ((Integer) v.getTag()) {
		case 0:
			// 0 restores by the code in "mgToken" and 1 by email for the "npsn" account. Any other
			// value does nothing and leaves the screen open.
			int restoreType = getIntent().getIntExtra("restoreType", 0);
			
			if (restoreType == 0) {
				// Stays empty when the caller passed no token.
				String mgToken = "";
				if (getIntent().hasExtra("mgToken")) {
					mgToken = getIntent().getStringExtra("mgToken");	
				}
				
				// the outcome is shown by reopening this screen with the matching message type
				account.dataRestoreByCode(this, mgToken, (NXToyResult result) -> {

					if (result.isSuccess()) {
						Intent intent = new Intent(NXToyDataRestoreMessageActivity.this, NXToyDataRestoreMessageActivity.class);
						// FORWARD_RESULT sends the reopened screen's setResult (RESULT_OK after
						// the reboot confirm) to whoever started this screen, since this instance
						// finishes right after.
						intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
						intent.putExtra("title", NXToyLocaleManager.getInstance().getString(R.string.npres_restore_restore_success));
						intent.putExtra("messageType", NXToyDataRestoreMessageActivity.MESSAGE_TYPE_RESTORE_REBOOT);
						startActivity(intent);
						finish();
						
					} else if (result.resultCode == 20618){
						Intent intent = new Intent(NXToyDataRestoreMessageActivity.this, NXToyDataRestoreMessageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
						intent.putExtra("title", NXToyLocaleManager.getInstance().getString(R.string.npres_restore_fail_code));
						intent.putExtra("messageType", NXToyDataRestoreMessageActivity.MESSAGE_TYPE_RESTORE_FAIL_CODE);
						startActivity(intent);
						finish();
					} else {
						finish();
					}
				});
				
			} else if (restoreType == 1) {
				// Defaults to 0 when the extra is absent.
				long npsn = getIntent().getLongExtra("npsn", 0);
				
				account.dataRestoreByEmail(this, npsn, (NXToyResult result) -> {
					
					// Only 20615 opens the not-signup screen; every other result, success
					// included, just closes this screen.
					if (result.resultCode == 20615) {
						Intent intent = new Intent(NXToyDataRestoreMessageActivity.this, NXToyDataRestoreMessageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
						intent.putExtra("title", NXToyLocaleManager.getInstance().getString(R.string.npres_restore_fail_email_not_signup));
						intent.putExtra("messageType", NXToyDataRestoreMessageActivity.MESSAGE_TYPE_RESTORE_FAIL_NOT_SIGNUP);
						startActivity(intent);
						finish();
					} else {
						finish();
					}
				});
				
			}
			break;
			
		// Cancel, fail and error confirmations close without reporting anything more.
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
			finish();
			break;
			
		default:
			
			// Reports cancellation as code 90105 and leaves the screen open.
			if (account.dataRestoreListener != null) {
				result = new NXToyResult(90105, localeManager.getString(R.string.npres_cancel), localeManager.getString(R.string.npres_cancel));
				result.requestTag = NXToyRequestType.DataRestore.getCode();
				account.dataRestoreListener.onResult(result);
			}
			break;
			
		// Reboot confirm: RESULT_OK reaches the original caller through the forwarded result
		// chain.
		case 2:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	
	public void onCloseBtnClick(View v) {
		
		// Sends the stored result again, so on the reboot and login-user screens the listener gets
		// the same result a second time when the screen closes.
		if (account.dataRestoreListener != null && result != null) {
			account.dataRestoreListener.onResult(result);
		}

		// Only the reboot screen returns RESULT_OK; every other type finishes with the default
		// result.
		if (messageType == MESSAGE_TYPE_RESTORE_REBOOT) {
			setResult(RESULT_OK);
			finish();
		} else {
			finish();
		}
	}
}
