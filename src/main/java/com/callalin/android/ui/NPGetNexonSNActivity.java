/*
 * Screen that collects an ID and password and sends a GetNexonSN request built on the session
 * decoded from the launching intent. The request is sent asynchronously, and its reply goes to
 * NexonSNRequestListener, which reaches the private progress dialog through the static
 * getProgressDialog. On-screen text is refreshed from the current platform locale on create,
 * resume and configuration change, and that refresh also rebuilds the two options the ID/password
 * search dialog shows. Close ends the screen with RESULT_CANCELED.
 */
package com.callalin.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import kr.co.callalin.toy.api.request.NXToyGetNexonSNRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NexonSNRequestListener;
import unnamed.NexonSNSearchItemListener;

public class NPGetNexonSNActivity extends NPActivity {
    private EditText idInput;
    private EditText pwInput;
    /**
     * Labels for the search dialog; filled by textViewSetting, which onCreate calls before any
     * button can be pressed.
     */
    private CharSequence[] searchOptions;

    /**
     * Must match the "toySession" extra written by NXNexonCom.
     */
    public static final String EXTRA_TOY_SESSION = "toySession";
    /**
     * Passed to the request factory for each GetNexonSN request.
     */
    private NXToySession session = null;

    private NXProgressDialog progressDialog;

    /**
     * Static accessor that lets listener classes outside this activity reach the private dialog.
     */
    public static NXProgressDialog getProgressDialog(NPGetNexonSNActivity act) {
        return act.progressDialog;
    }

    /**
     * Captured once in onCreate and used for toasts and the search dialog; textViewSetting reads
     * its own fresh copy instead.
     */
    private String localeCode;

    public LinearLayout nploginBox = null;

    @Override
    protected void onResume() {
        super.onResume();
        textViewSetting();
        // Assigned in onCreate, which always runs before the first onResume, so it is set here.
        nploginBox.setVisibility(View.VISIBLE);

        // Clears the password on every return to the screen while the typed ID stays.
        pwInput.setText("");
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
        setContentView(R.layout.npgetnexonsn);

        // Only needs setContentView to have run, since it looks up each view itself.
        textViewSetting();

        nploginBox = (LinearLayout) findViewById(R.id.nplogin_box);

        // ID / PW 입력창 객체 설정
        idInput = (EditText) findViewById(R.id.nplogin_id);
        pwInput = (EditText) findViewById(R.id.nplogin_pw);

        // ID 입력창 키패드를 영문으로 설정
        idInput.setPrivateImeOptions("defaultInputmode=english;");

        // 인텐트로 넘어온 JSON 세션 데이터를 객체로 변환
        if (intent.hasExtra(EXTRA_TOY_SESSION)) {
            // A missing extra gives an empty session rather than null.
            session = NXJsonUtil.fromObject(intent.getStringExtra(EXTRA_TOY_SESSION), NXToySession.class);
        } else {
            session = new NXToySession();
        }

        // 프로그래스바 객체 초기화
        progressDialog = new NXProgressDialog(this);

        // 윈도우 플래그 설정
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // The OR keeps the window's existing flags and adds fullscreen and inset-decor layout.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        window.setAttributes(params);

    }

    public void Close(View v) {
        // NXNexonCom turns this canceled result into error 90401 "user canceled".
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The ID is checked before the password, so at most one toast appears and nothing is sent when
     * either is empty.
     */
    public void Login(View v) {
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
            return;
        } else if (NXStringUtil.isNull(pw)) {
            Toast toast = Toast.makeText(
                    this,
                    NXLocalizedString.getText(getApplicationContext(), localeCode,
                            R.string.nplogin_need_pw), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 프로그래스바 오픈
        progressDialog.show();

        // 넥슨 SN 조회 요청
        NXToyGetNexonSNRequest request = (NXToyGetNexonSNRequest) NXToyRequestFactory.createRequest(
                NXToyRequestType.GetNexonSN, session);

        assert request != null;

        request.set(id, pw);
        request.setListener(new NexonSNRequestListener(this));
        request.set(id, pw);
        // execAsync does not wait for the reply; it is delivered to the NexonSNRequestListener
        // bound to this activity.
        request.execAsync();
    }

    public void SearchIDPW(View v) {
        new AlertDialog.Builder(this)
                .setTitle(
                        NXLocalizedString.getText(getApplicationContext(), localeCode,
                                R.string.nplogin_searchidpw_desc))
                .setItems(searchOptions, new NexonSNSearchItemListener(this))
                .setNegativeButton(
                        NXLocalizedString.getText(getApplicationContext(), localeCode,
                                R.string.nplogin_searchidpw_close_btn),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss(); // 닫기
                            }
                        }).create().show();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is visible the back key is swallowed, so the screen cannot close
        // mid-request.
        if (progressDialog.isShowing() == false)
            super.onBackPressed();

    }

    public void textViewSetting() {
        // Read anew on each call, so a configuration change picks up a new locale, unlike the
        // localeCode field.
        String localeCode = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode();

        // 현재 언어에 맞는 화면 문구 설정
        final TextView title = (TextView) findViewById(R.id.getnexonsn_title);
        title.setText(NXLocalizedString.getText(getApplicationContext(),
                localeCode,
                R.string.nplogin_login));

        final EditText id_hint = (EditText) findViewById(R.id.nplogin_id);
        id_hint.setHint(NXLocalizedString.getText(getApplicationContext(),
                localeCode,
                R.string.nplogin_id_hint));

        final EditText pw_hint = (EditText) findViewById(R.id.nplogin_pw);
        pw_hint.setHint(NXLocalizedString.getText(getApplicationContext(),
                localeCode,
                R.string.nplogin_pw_hint));

        final Button login = (Button) findViewById(R.id.nplogin_login_btn);
        login.setText(NXLocalizedString.getText(getApplicationContext(),
                localeCode,
                R.string.nplogin_login));

        final Button searchidpw = (Button) findViewById(R.id.nplogin_searchidpw_btn);
        searchidpw.setText(NXLocalizedString.getText(getApplicationContext(),
                localeCode,
                R.string.nplogin_searchidpw_btn));
        // Index 0 is the ID search and index 1 the password search; the item listener receives
        // these indexes.
        searchOptions = new CharSequence[] {
                NXLocalizedString.getText(getApplicationContext(),
                        localeCode,
                        R.string.nplogin_searchid_btn),
                NXLocalizedString.getText(getApplicationContext(),
                        localeCode,
                        R.string.nplogin_searchpw_btn) };
    }
}
