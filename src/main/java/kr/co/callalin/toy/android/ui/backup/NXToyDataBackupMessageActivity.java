/*
 * Shows the outcome of a data backup, choosing its text and result from the "messageType" intent
 * extra. When the user leaves, it hands that result to NPAccount's dataBackupListener. initView
 * builds the NXToyResult once, tagged with the DataBackup request code. onCloseBtnClick,
 * onBackPressed and onBtnClick each deliver whatever is stored in the result field and then
 * finish. Only the email-in-use and not-guest types reveal a single confirm button.
 */
package kr.co.callalin.toy.android.ui.backup;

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

public class NXToyDataBackupMessageActivity extends NPActivity{
    /**
     * The values expected in the "messageType" extra; they are also compared against the confirm
     * button's tag.
     */
    public static final int MESSAGE_TYPE_BACKUP_SUCCESS = 0;
    public static final int MESSAGE_TYPE_BACKUP_FAIL_LOGIN_USER = 1;
    public static final int MESSAGE_TYPE_BACKUP_FAIL_EMAIL_USING = 2; //email fail
    public static final int MESSAGE_TYPE_BACKUP_FAIL_NOT_GUEST = 3; //guest가 아닌 경우

    private NPAccount account;
    private NXToyLocaleManager localeManager;

    private TextView errorText;
    /**
     * Set once in initView for the message type, then read by every exit path; only onBtnClick can
     * replace it, with a cancel result.
     */
    private NXToyResult result;

    private LinearLayout bottomContainer;
    private Button singleButton;
    private Button secondButton;
    private Button thirdButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_backup_restore_message);

        account = NPAccount.getInstance(this);
        localeManager = NXToyLocaleManager.getInstance();

        initView();
    }

    private void initView(){
        String title = getIntent().getStringExtra("title");
        // A missing extra defaults to 0, the success type.
        int messageType = getIntent().getIntExtra("messageType", 0);

        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);

        errorText = (TextView) findViewById(R.id.errorText);

        if(messageType == MESSAGE_TYPE_BACKUP_SUCCESS){
            // The success text is a format pattern filled with the "email" extra; the result
            // carries code 0 with the restore-success text as both messages.
            String message = String.format(localeManager.getString(R.string.npres_backup_success_email), getIntent().getStringExtra("email"));
            errorText.setText(message);

            result = new NXToyResult(0,
                    localeManager.getString(R.string.npres_restore_restore_success), localeManager.getString(R.string.npres_restore_restore_success));
            result.requestTag = NXToyRequestType.DataBackup.getCode();

        }else if(messageType == MESSAGE_TYPE_BACKUP_FAIL_LOGIN_USER){
            // The login-user failure fills the "accountType" extra into its pattern and reports
            // code 10011 with that text as both messages. Like the success type, it shows no
            // buttons, so the user leaves only by close or back.
            String message = String.format(localeManager.getString(R.string.npres_backup_fail_login_user), getIntent().getStringExtra("accountType"));
            errorText.setText(message);

            result = new NXToyResult(10011, message, message);
            result.requestTag = NXToyRequestType.DataBackup.getCode();

        }else if(messageType == MESSAGE_TYPE_BACKUP_FAIL_EMAIL_USING){
            String message = String.format(localeManager.getString(R.string.npres_backup_fail_email_using), getIntent().getStringExtra("email"));
            errorText.setText(message);

            // The email-in-use type reveals the single-button bar. Its button tag is 1, which
            // onBtnClick matches as a known type, so the stored 90107 result is kept.
            bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
            bottomContainer.setVisibility(View.VISIBLE);

            singleButton = (Button) findViewById(R.id.singleBtn);
            singleButton.setTag(1);
            singleButton.setText(localeManager.getString(R.string.confirm));

            result = new NXToyResult(90107, message, message);
            result.requestTag = NXToyRequestType.DataBackup.getCode();

        }else if(messageType == MESSAGE_TYPE_BACKUP_FAIL_NOT_GUEST){
            errorText.setText(localeManager.getString(R.string.npres_backup_fail_not_guest));

            bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer_btn_single);
            bottomContainer.setVisibility(View.VISIBLE);

            singleButton = (Button) findViewById(R.id.singleBtn);
            // Here the tag equals the message type, 3, so onBtnClick also keeps the 90101 result.
            singleButton.setTag(MESSAGE_TYPE_BACKUP_FAIL_NOT_GUEST);
            singleButton.setText(localeManager.getString(R.string.confirm));

            result = new NXToyResult(90101,
                    localeManager.getString(R.string.npres_backup_fail_not_guest),
                    localeManager.getString(R.string.npres_backup_fail_not_guest));

            result.requestTag = NXToyRequestType.DataBackup.getCode();
        }
    }

    /**
     * Never replaces the result, so it reports exactly what initView chose. The view is not read,
     * which lets onBackPressed pass null.
     */
    public void onCloseBtnClick (final View v){
        if(account.dataBackupListener != null){
            account.dataBackupListener.onResult(result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onCloseBtnClick(null);
    }

    public void onBtnClick (final View v){
        // Unboxes the Integer that initView set with setTag; a button with no tag would make this
        // cast throw.
        int tag = (Integer) v.getTag();

        // A tag matching any of the four known types leaves the result unchanged; only an unlisted
        // tag swaps in a cancel result, 90104 tagged DataBackup.
        switch(tag){
            case MESSAGE_TYPE_BACKUP_SUCCESS:
                break;
            case MESSAGE_TYPE_BACKUP_FAIL_LOGIN_USER:
                break;
            case MESSAGE_TYPE_BACKUP_FAIL_EMAIL_USING:
                break;
            case MESSAGE_TYPE_BACKUP_FAIL_NOT_GUEST:
                break;
            default:
                result = new NXToyResult(90104,
                        localeManager.getString(R.string.npres_cancel), localeManager.getString(R.string.npres_cancel));
                result.requestTag = NXToyRequestType.DataBackup.getCode();
        }

        // The listener is optional, and finish runs either way.
        if(account.dataBackupListener != null){
            account.dataBackupListener.onResult(result);
        }

        finish();
    }
}
