/*
 * Restore screen where the user types a 16-character code split over four 4-character fields and
 * submits it for validation. onRestoreByCode joins and checks the code, then sends an asynchronous
 * ValidateMGToken request whose ValidateMGTokenListener receives this activity and the code.
 * onActivityResult chains the follow-up screens by request code: a success under 110000 opens
 * NXToyDataRestoreMessageActivity awaiting 110001. That outcome may open another message awaiting
 * 110002, which finishes this screen. Closing or back reports a cancel result, 90105 tagged as
 * DataRestore, to NPAccount's dataRestoreListener.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.api.result.NXToyResult;

import unnamed.RestoreCodeTextWatcher;
import unnamed.RestoreCodeKeyListener;
import unnamed.ValidateMGTokenListener;

public class NXToyDataRestoreActivity extends NPActivity {
    /**
     * Values read from the "errorCode" extra of results for request 110000; only success and the
     * two email failures, 112004 and 112005, are acted on.
     */
    public static final int RESULT_RESTORE_SUCCESS = 112001;
    public static final int RESULT_RESTORE_FAIL_CODE = 112002;
    public static final int RESULT_RESTORE_FAIL_LOGIN_USER = 112003;

    public static final int RESULT_RESTORE_FAIL_EMAIL_NOT_SIGNUP = 112004;
    public static final int RESULT_RESTORE_FAIL_NOT_USING = 112005;

    /**
     * Restore route sent as the "restoreType" extra; onActivityResult sends the email route along
     * with a success.
     */
    public static final int RESTORE_TYPE_CODE = 0;
    public static final int RESTORE_TYPE_EMAIL = 1;
    /**
     * A full code is 16 characters, typed as four segments of 4.
     */
    private static final int CODE_LENGTH = 16;
    private static final int SEGMENT_LENGTH = 4;

    private NPAccount account;
    private NXToyLocaleManager localeManager;

    private String title;

    private EditText codeInputA;
    private EditText codeInputB;
    private EditText codeInputC;
    private EditText codeInputD;

    private boolean restoreStarted = false;

    private int retryCount = 0;

    //4자리 인풋 필터, 대문자 처리
    private InputFilter[] codeInputFilters =
            { new InputFilter.LengthFilter(SEGMENT_LENGTH), new InputFilter.AllCaps()};

    private NXToySessionManager sessionManager;

    /**
     * One watcher built from this activity is attached to fields A, B and C; field D gets a
     * RestoreCodeKeyListener instead.
     */
    private TextWatcher codeTextWatcher = new RestoreCodeTextWatcher(this);

    private NXSoftKeyboardDectectorView softKeyboardDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_restore);

        if(savedInstanceState != null){
            // recreated from a saved state: close instead of restoring
            finish();
            // Returning skips the setup below, so a recreated instance wires no views before it
            // closes.
            return;
        }else{
            account = NPAccount.getInstance(this);
            localeManager = NXToyLocaleManager.getInstance();
            sessionManager = NXToySessionManager.getInstance(this);

            initView();

            // keep only the inset-decor and fullscreen window flags
            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        }
    }

    private void initView(){
        String parentClass = getIntent().getStringExtra("parentClass");
        // The "parentClass" extra must be present; only a caller whose class name contains
        // NXToyPlateActivity gets a black background.
        if(parentClass.contains("NXToyPlateActivity")){
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_data_restore);
            linearLayout.setBackgroundColor(Color.BLACK);
        }

        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);

        TextView titleView = (TextView) findViewById(R.id.title);

        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }

        if(!NXStringUtil.isNull(title)){
            titleView.setText(title);
        }else{
            titleView.setText(localeManager.getString(R.string.npres_data_restore_title));
        }

        TextView descCodeView = (TextView) findViewById(R.id.descCode);
        descCodeView.setText(localeManager.getString(R.string.npres_restore_description_code));

        //복구 코드 입력 필드
        codeInputA = (EditText) findViewById(R.id.dataRestoreInputCodeA);
        // Each field asks the input method to start in English mode through private IME options.
        codeInputA.setPrivateImeOptions("defaultInputmode=english;");
        codeInputA.setFilters(codeInputFilters);
        codeInputA.addTextChangedListener(codeTextWatcher);

        codeInputB = (EditText) findViewById(R.id.dataRestoreInputCodeB);
        codeInputB.setPrivateImeOptions("defaultInputmode=english;");
        codeInputB.setFilters(codeInputFilters);
        codeInputB.addTextChangedListener(codeTextWatcher);

        codeInputC = (EditText) findViewById(R.id.dataRestoreInputCodeC);
        codeInputC.setPrivateImeOptions("defaultInputmode=english;");
        codeInputC.setFilters(codeInputFilters);
        codeInputC.addTextChangedListener(codeTextWatcher);

        codeInputD = (EditText) findViewById(R.id.dataRestoreInputCodeD);
        codeInputD.setPrivateImeOptions("defaultInputmode=english;");
        codeInputD.setFilters(codeInputFilters);
        codeInputD.setOnKeyListener(new RestoreCodeKeyListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 110000){
            // The value stays 0 when the result has no "errorCode" extra; 0 matches no branch
            // below, so nothing opens.
            int errorCode = 0;

            if(resultCode == RESULT_OK){
                if(data != null && data.hasExtra("errorCode")){
                    errorCode = data.getIntExtra("errorCode",0);
                }

                // On success the message screen gets type 0, the email restore route and the
                // returned npsn (0 if absent), and its answer comes back under 110001.
                if(errorCode == RESULT_RESTORE_SUCCESS){
                    Intent intent = new Intent(this, NXToyDataRestoreMessageActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("messageType", 0);
                    intent.putExtra("restoreType", RESTORE_TYPE_EMAIL);
                    intent.putExtra("npsn", data.getLongExtra("npsn", 0));
                    startActivityForResult(intent, 110001);

                } else if(errorCode == RESULT_RESTORE_FAIL_EMAIL_NOT_SIGNUP
                        || errorCode == RESULT_RESTORE_FAIL_NOT_USING){
                    //Intent 전송
                    Intent intent = new Intent(this, NXToyDataRestoreMessageActivity.class);
                    // Both email failures share message type 5. That screen is started without
                    // asking for a result, so nothing comes back here and this screen stays open.
                    intent.putExtra("title", title);
                    intent.putExtra("messageType", 5);
                    startActivity(intent);
                }
            }

        }else if(requestCode == 110001){
            if(resultCode == RESULT_OK){
                int errorCode = 0;
                if(data != null && data.hasExtra("errorCode")) {
                    errorCode = data.getIntExtra("errorCode",0);
                }

                // Error code 6 opens message type 6 with the returned "errorText". Any other code,
                // including a missing extra, opens type 2 and waits on 110002.
                if(errorCode == 6){
                    Intent intent = new Intent(this, NXToyDataRestoreMessageActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("messageType", 6);
                    intent.putExtra("message", data.getStringExtra("errorText"));
                    startActivity(intent);

                }else{
                    Intent intent = new Intent(this, NXToyDataRestoreMessageActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("messageType", 2);
                    startActivityForResult(intent, 110002);
                }
            }

        }else if(requestCode == 110002){
            // Any result for 110002, whatever its resultCode, closes this screen.
            finish();
        }
    }

    /**
     * Serves both the close button and back, and the view is not read. dataRestoreListener is
     * called without a null check, so it has to be set before this screen closes.
     */
    public void onCloseBtnClick (final View v){
        NXToyResult result = new NXToyResult(90105,
                localeManager.getString(R.string.npres_cancel), localeManager.getString(R.string.npres_cancel));
        result.requestTag = NXToyRequestType.DataRestore.getCode();
        account.dataRestoreListener.onResult(result);
        finish();
    }

    public void onRestoreByCode(View v){
        // Joins the four segments in order A to D, then strips spaces; for example, ABCD, EFGH,
        // IJKL and MNOP become ABCDEFGHIJKLMNOP.
        String codeA = codeInputA.getText().toString()+ codeInputB.getText().toString();
        String codeB= codeA + codeInputC.getText().toString();
        String code = codeB + codeInputD.getText().toString();
        code = code.replace(" ","");

        // Any length other than 16, such as 12 when one field is empty, opens message type 3 and
        // sends no request.
        if(code == null || code.length() != CODE_LENGTH) {
            Intent intent = new Intent(this, NXToyDataRestoreMessageActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("messageType", 3);
            startActivity(intent);

        }else{
            // The factory builds the request from the session manager for the ValidateMGToken
            // type, and the cast relies on it returning that request class.
            NXToyValidateMGTokenRequest request = (NXToyValidateMGTokenRequest) NXToyRequestUtil.create(NXToyRequestType.ValidateMGToken,
                    sessionManager);
            // The listener gets this activity and the checked code, and is set before execAsync so
            // the asynchronous reply has a receiver.
            request.setListener(new ValidateMGTokenListener(this, code));
            request.set(code);
            request.execAsync();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button and reports a cancel.
        onCloseBtnClick(new View(this));
    }
}
