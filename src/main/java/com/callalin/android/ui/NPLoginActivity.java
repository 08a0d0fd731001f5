/*
 * Login screen with three outcomes for the typed ID and password: a normal login sent on a
 * background thread, an NPSN query when started in MODE_GET_NPSN, or Recovery, which hands the
 * credentials back to the caller. Replies go to listener classes outside this activity, which use
 * its static helpers to reach the private dialog, session, locale and actions such as saving the
 * ID or starting real-name encryption. The last saved ID is kept in the "nxinfo" preferences and
 * put back into the ID field on create and resume. The session decoded from the intent is reused
 * for every request.
 */
package com.callalin.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyEncryptForNXKRealNameAuthentication;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.LoginRequestListener;
import unnamed.LoginSearchItemListener;
import unnamed.NXToyEncryptForNXKRealNameListener;
import unnamed.NpsnRequestListener;

/**
 * 넥슨계정 로그인 액티비티
 * 
 */
public class NPLoginActivity extends NPActivity {
    private EditText idInput;
    private EditText pwInput;
    private CharSequence[] searchOptions;
    /**
     * Extras that carry the typed credentials in the Recovery result.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_PW = "pw";
    /**
     * Names of the extras NXNexonCom reads from the returned intent.
     */
    public static final String DATA_TOYSESSION = "toysession";
    public static final String DATA_RESULT = "result";
    /**
     * Stays null unless the intent asks for MODE_GET_NPSN; Login branches on it.
     */
    private String mode = null;

    public static final String MODE_RECOVERY = "recovery";
    public static final String MODE_GET_NPSN = "getNpsn";
    public static final String EXTRA_MODE = "mode";

    public static final String EXTRA_TOY_SESSION = "toySession";
    public static final String EXTRA_NEED_FULL_BACKGROUND_ALPHA = "NeedFullBackgroundAlpha";
    private NXToySession session = null;

    private NXProgressDialog progressDialog;

    private String localeCode;

    public LinearLayout nploginBox = null;

    @Override
    protected void onResume() {
        super.onResume();
        textViewSetting();
        nploginBox.setVisibility(View.VISIBLE);

        pwInput.setText("");
        // Runs after the password is cleared; a non-empty saved ID replaces whatever is in the ID
        // field, and an empty one leaves it as typed.
        restoreSavedId();
    }

    @Override
    protected void onPause() {
        super.onPause();

        nploginBox.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        textViewSetting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // 초기화
        localeCode = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode();
        // XML 연결
        setContentView(R.layout.nplogin);

        // 현재 언어에 맞는 화면 문구 설정
        textViewSetting();

        nploginBox = (LinearLayout) findViewById(R.id.nplogin_box);

        // ID / PW 입력창 객체 설정
        idInput = (EditText) findViewById(R.id.nplogin_id);
        pwInput = (EditText) findViewById(R.id.nplogin_pw);

        // ID 입력창 키패드를 영문으로 설정
        idInput.setPrivateImeOptions("defaultInputmode=english;");

        // Must come after the two input lookups, since it writes the ID field and focuses the
        // password field.
        restoreSavedId();
        // Created after restoreSavedId; onActivityResult and onBackPressed both check it for null.
        progressDialog = new NXProgressDialog(this);

        // 윈도우 플래그 설정
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        window.setAttributes(params);

        // 로그인 선택 화면에서 호출된 경우 배경을 투명하게 설정
        String callClassName = getCallingActivity().getClassName();
        // A substring match on the caller's class name decides whether the background becomes
        // transparent.
        if (callClassName.contains("NXToyLoginSelectActivity")
                || callClassName.contains("NXToyLoginATypeSelectActivity")) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.nplogin_layout);
            layout.setBackgroundColor(Color.TRANSPARENT);
        }

        // 인텐트로 넘어온 JSON 세션 데이터를 객체로 변환
        if (intent.hasExtra(EXTRA_TOY_SESSION)) {
            session = NXJsonUtil.fromObject(intent.getStringExtra(EXTRA_TOY_SESSION), NXToySession.class);
        } else {
            session = new NXToySession();
        }

        // The local shadows the field; only MODE_GET_NPSN is recorded, and in that mode the join
        // button is hidden.
        String mode = intent.getStringExtra(EXTRA_MODE);
        if (MODE_GET_NPSN.equals(mode)) {
            this.mode = MODE_GET_NPSN;
            View joinBtn = findViewById(R.id.nplogin_join_btn);
            joinBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("NPLoginActivity", requestCode + " resultCode " + resultCode);

        // Any returning child activity closes a dialog left open.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // A RESULT_OK for request code 38934 resubmits the current fields; Login never reads its
        // View argument, so null is accepted.
        if (requestCode == 38934
                && resultCode == RESULT_OK) {
            NPLoginActivity.this.Login(null);
        }
    }

    public static NXProgressDialog getProgressDialog(NPLoginActivity act) {
        return act.progressDialog;
    }

    public void Close(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public static String getLocaleCode2(NPLoginActivity act) {
        return act.localeCode;
    }

    /**
     * Called from loginAsync's background thread; the isShowing check below avoids a second show,
     * since loginAsync already showed the dialog.
     */
    public static void loginWithNX(NPLoginActivity act, String id, String pw) {
        act.loginWithNXInternal(id, pw);
    }

    private void loginWithNXInternal(String id, String pw) {
        // 프로그래스바 오픈
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // 로그인 요청
        NXToyLoginRequest request = (NXToyLoginRequest) NXToyRequestFactory.createRequest(
                NXToyRequestType.LoginWithNX, session);

        assert request != null;

        request.set(id, pw, 1);
        // The listener receives the ID along with the activity.
        request.setListener(new LoginRequestListener(this, id));
        request.execAsync();
    }

    /**
     * Entry point for outside classes to start the real-name step from a login result.
     */
    public static void requestRealNameEncryption(NPLoginActivity act, NXToyResult result) {
        act.startRealNameAuth(result);
    }

    public static void saveId(NPLoginActivity act, String id) {
        act.saveIdToPrefs(id);
    }

    private void saveIdToPrefs(String id) {
        SharedPreferences prefs = getSharedPreferences("nxinfo", MODE_PRIVATE);
        // Same file and key that loadSavedId reads; apply writes in the background.
        prefs.edit().putString("nxid", id).apply();
    }

    /**
     * Mirrors loginWithNXInternal but sends GetNpsnWithNX and replies to NpsnRequestListener, on
     * the calling thread.
     */
    private void requestNpsn(String id, String pw) {
        // 프로그래스바 오픈
        progressDialog.show();

        // NPSN 조회 요청
        NXToyGetNpsnRequest request = (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(
                NXToyRequestType.GetNpsnWithNX, session);

        assert request != null;

        request.set(id, pw, 1);
        request.setListener(new NpsnRequestListener(this));
        request.execAsync();
    }

    private void startRealNameAuth(NXToyResult result) {

        // Requires a login result; any other NXToyResult subtype throws ClassCastException here.
        NXToyLoginResult loginResult = (NXToyLoginResult) result;
        // A fresh session built from the login result's npSN, token and umKey, type 1, and the
        // service ID of the activity's session; the activity's own session field is left
        // unchanged.
        NXToySession session = new NXToySession();
        session.setNpsn(loginResult.result.npSN);
        session.setNPToken(loginResult.result.npToken);
        session.setUMKey(loginResult.result.umKey);
        session.setType(1);
        session.setServiceId(NPLoginActivity.this.session.getServiceId());

        NXToyEncryptForNXKRealNameAuthentication req = (NXToyEncryptForNXKRealNameAuthentication)
                NXToyRequestFactory.createRequest(NXToyRequestType.EncryptForNXKRealNameAuthentication,
                        session);

        // When the factory returns null nothing is sent and the progress dialog is left as it is.
        if(req != null) {
            req.setListener(new NXToyEncryptForNXKRealNameListener(NPLoginActivity.this, session));
            req.execAsync();
        }
    }

    public static NXToySession getSession(NPLoginActivity act) {
        return act.session;
    }

    /**
     * Shows the dialog on the UI thread, then builds and sends the request on a new thread.
     */
    private void loginAsync(final String id, final String pw) {
        // 프로그래스바 오픈
        progressDialog.show();

        Thread login_thread = new Thread(new Runnable() {
            public void run() {
                NPLoginActivity.loginWithNX(NPLoginActivity.this, id, pw);
            }
        });

        login_thread.start();
    }

    /**
     * validateInput re-reads both fields itself; the values read here are what get sent.
     */
    public void Login(View v) {
        String id = idInput.getText().toString();
        String pw = pwInput.getText().toString();

        // 입력값 유효성 확인
        if (validateInput()) {
            if (MODE_GET_NPSN.equals(mode)) {
                NPLoginActivity.this.requestNpsn(id, pw);
            }
            else {
                loginAsync(id, pw);
            }
        }
    }

    /**
     * Shows a localized toast for the first empty field, ID before password, and returns false.
     */
    private boolean validateInput()
    {
        String id = idInput.getText().toString();
        String pw = pwInput.getText().toString();

        // 입력값 유효성 확인
        if (NXStringUtil.isNull(id)) {
            Toast toast = Toast.makeText(
                    this,
                    NXLocalizedString.getText(getApplicationContext(), localeCode,
                            R.string.nplogin_need_id), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else if (NXStringUtil.isNull(pw)) {
            Toast toast = Toast.makeText(
                    this,
                    NXLocalizedString.getText(getApplicationContext(), localeCode,
                            R.string.nplogin_need_pw), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        }

        return true;
    }

    /**
     * Returns the credentials with RESULT_OK and mode recovery; there is no result extra, so
     * NXNexonCom's login handler reports ERROR_NULL_DATA for it.
     */
    public void Recovery(View v) {
        if (validateInput()) {
            Intent i = new Intent();
            i.putExtra(KEY_ID, idInput.getText().toString());
            i.putExtra(KEY_PW, pwInput.getText().toString());
            i.putExtra(EXTRA_MODE, MODE_RECOVERY);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    public void SearchIDPW(View v) {
        new AlertDialog.Builder(this)
                .setTitle(
                        NXLocalizedString.getText(getApplicationContext(), localeCode,
                                R.string.nplogin_searchidpw_desc))
                .setItems(searchOptions, new LoginSearchItemListener(this))
                .setNegativeButton(
                        NXLocalizedString.getText(getApplicationContext(), localeCode,
                                R.string.nplogin_searchidpw_close_btn),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss(); // 닫기
                            }
                        }).create().show();
    }

    public void Join(View v) {
        Intent intent = new Intent(this, NXJoinSelectActivity.class);
        // The session is serialized back to JSON for the join screen, which is started without
        // awaiting a result.
        intent.putExtra("toySession", NXJsonUtil.toJsonString(session));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the dialog shows, so a request in flight is not abandoned.
        if( progressDialog != null && progressDialog.isShowing() )
            return;

        super.onBackPressed();
    }

    /**
     * Uses the localeCode field fixed in onCreate, so a later locale change is not picked up.
     */
    public void textViewSetting() {
        final TextView title = (TextView) findViewById(R.id.nplogin_title);
        title.setText(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nplogin_login));

        final EditText id_hint = (EditText) findViewById(R.id.nplogin_id);
        id_hint.setHint(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nplogin_id_hint));

        final EditText pw_hint = (EditText) findViewById(R.id.nplogin_pw);
        pw_hint.setHint(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nplogin_pw_hint));

        final Button login = (Button) findViewById(R.id.nplogin_login_btn);
        login.setText(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nplogin_login));

        final Button recovery = (Button) findViewById(R.id.nplogin_recovery_btn);
        recovery.setText(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nxlogin_recover_btn));

        final Button join = (Button) findViewById(R.id.nplogin_join_btn);
        join.setText(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nxjoin_description));

        final Button searchidpw = (Button) findViewById(R.id.nplogin_searchidpw_btn);
        searchidpw.setText(NXLocalizedString.getText(getApplicationContext(), localeCode,
                R.string.nplogin_searchidpw_btn));
        searchOptions = new CharSequence[] {
                NXLocalizedString.getText(getApplicationContext(), localeCode,
                        R.string.nplogin_searchid_btn),
                NXLocalizedString.getText(getApplicationContext(), localeCode,
                        R.string.nplogin_searchpw_btn) };
    }

    private void restoreSavedId() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String savedId = loadSavedId();
        // An empty saved ID leaves the field and focus alone; otherwise the ID is filled and focus
        // moves to the password.
        if (savedId.length() > 0) {
            idInput.setText(savedId);
            pwInput.requestFocus();
        }
    }

    private String loadSavedId() {
        SharedPreferences prefs = getSharedPreferences("nxinfo", MODE_PRIVATE);
        // Gives "" when nothing was saved, which restoreSavedId relies on for its length check.
        return prefs.getString("nxid", "");
    }
}
