/*
 * Screen that shows the user's backup code and lets them back up by logging in with the email
 * type, 4. Closing or pressing back reports a cancel result, code 90104 tagged as DataBackup, to
 * NPAccount's dataBackupListener and then finishes. The email route instead hands control to
 * NPAccount.login and later to NPAccount.onActivityResult, and both calls get the same
 * DataBackupResultListener. The intent must carry the "parentClass" and "mgToken" extras, and may
 * carry "title".
 */
package kr.co.callalin.toy.android.ui.backup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DataBackupResultListener;

public class NXToyDataBackupActivity extends NPActivity{
    public static final int RESULT_BACKUP_FAIL_EMAIL_ALREDY_USING = 111002;
    public static final int RESULT_BACKUP_SUCCESS = 111001;
    /**
     * One listener built from this activity is passed to both login and onActivityResult, so both
     * steps of an email backup report through the same object.
     */
    private NPListener loginListener = new DataBackupResultListener(this);
    private NPAccount account;
    private NXToyLocaleManager localeManager;

    private String title;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_backup);

        account = NPAccount.getInstance(this);
        localeManager = NXToyLocaleManager.getInstance();

        initView();
    }

    private void initView(){
        String parentClass = getIntent().getStringExtra("parentClass");
        // Only a caller whose class name contains NXToyPlateActivity gets a black background;
        // contains is called on the extra directly, so the extra must be present.
        if(parentClass.contains("NXToyPlateActivity")){
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_data_backup);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);

        TextView titleView = (TextView) findViewById(R.id.title);

        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }

        // The title view gets the intent's title only when NXStringUtil.isNull(title) is false.
        // Otherwise it falls back to the localized default title.
        if(!NXStringUtil.isNull(title)){
            titleView.setText(title);
        }else{
            titleView.setText(localeManager.getString(R.string.npres_data_backup_title));
        }

        TextView descCodeView = (TextView) findViewById(R.id.descCode);
        descCodeView.setText(localeManager.getString(R.string.npres_backup_description_code));

        TextView mgToken = (TextView) findViewById(R.id.mgToken);

        // Splits the token into groups of four, so ABCDEFGHIJKLMNOP becomes ABCD EFGH IJKL MNOP.
        // Each insert index counts the spaces already added, which is why the indexes are 4, 9 and
        // 14 rather than 4, 8 and 12. The token needs at least 14 characters, because
        // StringBuilder.insert throws past the current length.
        final StringBuilder codeBuff = new StringBuilder();
        codeBuff.append(getIntent().getStringExtra("mgToken"));
        codeBuff.insert(4," ");
        codeBuff.insert(9," ");
        codeBuff.insert(14," ");

        mgToken.setText(codeBuff.toString());
    }

    public void onCloseBtnClick (View v){
        // Registering a listener is optional here; with none set, the screen just closes.
        if(account.dataBackupListener != null){
            NXToyResult result = new NXToyResult(90104,
                    localeManager.getString(R.string.npres_cancel), localeManager.getString(R.string.npres_cancel));
            result.requestTag = NXToyRequestType.DataBackup.getCode();
            account.dataBackupListener.onResult(result);
        }
        finish();
    }

    public void onBackupByEmail(View v){
        // Login type 4 is the email type, the one NXToyLoginUIUtil maps to the email button and
        // label.
        account.login(this, 4, loginListener);
    }

    @Override
    public void onBackPressed() {
        // A throwaway View fills the click handler's parameter, which the handler never reads.
        onCloseBtnClick(new View(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100001 closes this screen and request 100002 is ignored; every other request is
        // treated as a login result.
        if(requestCode == 100001){
            finish();
        }else if(requestCode == 100002){
            return;
        }else{
            // Stores the returned email, or an empty string when none came back, before NPAccount
            // processes the result with the shared listener.
            if(data != null && data.hasExtra("email")) {
                email = data.getStringExtra("email");
            }else{
                email = "";
            }
            account.onActivityResult(this, requestCode, resultCode, data, loginListener);
        }
    }
}
