/*
 * Builds a login screen from a laid-out view: initView looks up the title, containers, ID and
 * password inputs and buttons, then wires every button, including the social login buttons it
 * creates, to one shared click listener built with this view. The public button setters only store
 * the caller's handlers in fields, which the static getters hand back for a given view, so those
 * handlers are never attached to the buttons directly. Most methods that touch a looked-up view
 * check it for null first, so a layout lacking that view turns the call into a no-op or a default
 * return.
 */
package kr.co.callalin.android.sns.nxcom.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.npaccount.R;

import java.util.Arrays;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXInputEditView;
import kr.co.callalin.mdev.android.view.NXPRelativeLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;

import unnamed.LoginViewClickListener;

public class NXPNexonLoginView extends NXPRelativeLayout {

    private View topContainer;
    private View midContainer;

    private NXInputEditView idInput;
    private NXInputEditView passwordInput;

    private View signUpLayout;
    private View tpaListLayout;

    private TextView titleView;
    private ImageButton closeButton;
    private Button loginButton;

    private TextView signUpButton;
    private TextView searchIdButton;
    private TextView searchPwButton;

    /**
     * Caller-supplied handlers, one per button; the buttons themselves always get
     * commonClickListener, so these are reachable only through the matching static getters and
     * stay null until their setter runs.
     */
    private View.OnClickListener loginClickListener;
    private View.OnClickListener signUpClickListener;
    private View.OnClickListener searchIdClickListener;
    private View.OnClickListener searchPwClickListener;
    private View.OnClickListener closeClickListener;
    /**
     * Stored by setLoginTPAButtonClickListener and returned by getTpaButtonClickListener; this
     * class keeps it but does not call it itself.
     */
    private NXPTAPButtonClickListener tpaButtonClickListener;

    /**
     * One listener instance, created with a reference to this view, is set on the close, login,
     * sign-up, search and social login buttons alike.
     */
    private NXClickListener commonClickListener = new LoginViewClickListener(this);

    public NXPNexonLoginView(Context context) {
        super(context);
    }

    public NXPNexonLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPNexonLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.title);

        topContainer = findViewById(R.id.topContainer);
        midContainer = findViewById(R.id.midContainer);

        idInput = (NXInputEditView) findViewById(R.id.etIdInput);

        idInput.setImeOption(-1879048186);

        idInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The ID field takes focus as soon as the view is initialised; the password field below
        // adds the password variation to class text, so its input is treated as a password.
        idInput.setFocus();

        passwordInput = (NXInputEditView) findViewById(R.id.etPasswordInput);
        passwordInput.setImeOption(-1879048186);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod();

        signUpLayout = findViewById(R.id.signup_layout);
        tpaListLayout = findViewById(R.id.tpaList_layout);

        View backButton = findViewById(R.id.backBtn);

        // The back button is optional in this layout; when present it is made INVISIBLE rather
        // than GONE, so it still keeps its space.
        if(backButton != null){
            backButton.setVisibility(INVISIBLE);
        }

        // initButtons runs last because it ends with addTpaButtons, which adds children to
        // tpaListLayout, so that layout must already be looked up above.
        initButtons();
    }

    /**
     * Looks up each button and sets the shared listener only where the layout has it; a missing
     * button is skipped and leaves its field null, which later makes its setter a no-op.
     */
    private void initButtons() {
        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        if(closeButton != null){
            closeButton.setOnClickListener(commonClickListener);
        }

        loginButton = (Button) findViewById(R.id.nplogin_login_btn);

        if(loginButton != null){
            loginButton.setOnClickListener(commonClickListener);
        }

        signUpButton = (TextView) findViewById(R.id.nplogin_join_btn);

        if(signUpButton != null){
            signUpButton.setOnClickListener(commonClickListener);
        }

        searchIdButton = (TextView) findViewById(R.id.nplogin_searchid_btn);

        if(searchIdButton != null){
            searchIdButton.setOnClickListener(commonClickListener);
        }

        searchPwButton = (TextView) findViewById(R.id.nplogin_searchpw_btn);

        if(searchPwButton != null){
            searchPwButton.setOnClickListener(commonClickListener);
        }

        addTpaButtons();
    }

    public void setOnCloseButtonClickListener(View.OnClickListener listener){
        closeClickListener = listener;
    }

    /**
     * Returns whatever setOnCloseButtonClickListener stored for this view, or null if it was never
     * called.
     */
    public static View.OnClickListener getCloseClickListener(NXPNexonLoginView view){
        return view.closeClickListener;
    }

    private void setTopContainerVisibility(final int visibility){
        if(topContainer != null){
            topContainer.setVisibility(visibility);
        }
    }

    private void setMidContainerVisibility(final int visibility){
        if(midContainer != null){
            midContainer.setVisibility(visibility);
        }
    }

    public void setTitle(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setIdText(String idText) {
        if (idInput != null) {
            idInput.setText(idText);
        }
    }

    /**
     * Returns an empty string when the ID field is missing, while getPasswordTextToBytes returns
     * null in the same case.
     */
    public String getIdText() {
        if (idInput != null) {
            return idInput.getText();
        }
        return "";
    }

    public void setIdErrorMessage(String message) {
        if (idInput != null) {
            idInput.setErrorMessage(message);
        }
    }

    public void setIdEditHint(String idHintText) {
        if (idInput != null) {
            idInput.setHint(idHintText);
        }
    }

    public void setIdEditorActionListener(TextView.OnEditorActionListener listener) {
        if (idInput != null) {
            idInput.setEditorActionListener(listener);
        }
    }

    public void setPasswordEditorActionListener(TextView.OnEditorActionListener listener) {
        if (passwordInput != null) {
            passwordInput.setEditorActionListener(listener);
        }
    }

    public String getPasswordText() {
        if (passwordInput != null) {
            return passwordInput.getText();
        }
        return "";
    }

    /**
     * Returns null rather than an empty array when the password field is missing, so callers need
     * to check the result before use.
     */
    public byte[] getPasswordTextToBytes() {
        if (passwordInput != null) {
            return passwordInput.getTextToBytes();
        }
        return null;
    }

    public void clearPasswordText() {
        if (passwordInput != null) {
            passwordInput.clearText();
        }
    }

    /**
     * Despite its general name, this shows the message on the password field only; ID errors go
     * through setIdErrorMessage.
     */
    public void setErrorMessage(String message) {
        if (passwordInput != null) {
            passwordInput.setErrorMessage(message);
        }
    }

    public void setPasswordEditHint(String passwordHintText) {
        if (passwordInput != null) {
            passwordInput.setHint(passwordHintText);
        }
    }

    public void setIdTextChangeListener(NXInputEditView.NPTextChangedListener idTextChangeListener) {
        if (idInput != null) {
            idInput.setListener(idTextChangeListener);
        }
    }

    public void setPasswordTextChangeListener(final NXInputEditView.NPTextChangedListener passwordTextChangeListener) {
        if (passwordInput != null) {
            passwordInput.setListener(passwordTextChangeListener);
        }
    }

    /**
     * Text and handler are stored only when the login button exists; without it the handler is
     * dropped and getLoginClickListener keeps returning null or the earlier handler. The same
     * holds for the sign-up and search setters below.
     */
    public void setLoginButton(String loginButtonText, final View.OnClickListener onClickListener) {
        if (loginButton != null) {
            loginButton.setText(loginButtonText);
            loginClickListener = onClickListener;
        }
    }

    public static View.OnClickListener getLoginClickListener(NXPNexonLoginView view){
        return view.loginClickListener;
    }

    public void setLoginButtonEnabled(final boolean enable) {
        if (loginButton != null) {
            loginButton.setEnabled(enable);
        }
    }

    public void setSignUpVisibility(final int visibility) {
        if (signUpLayout != null) {
            signUpLayout.setVisibility(visibility);
        }
    }

    public void setSignUpButton(String signUpButtonText, final View.OnClickListener onClickListener) {
        if (signUpButton != null) {
            signUpButton.setText(signUpButtonText);
            signUpClickListener = onClickListener;
        }
    }

    public static View.OnClickListener getSignUpClickListener(NXPNexonLoginView view){
        return view.signUpClickListener;
    }

    public void setSearchIdButton(String searchIdButtonText, final View.OnClickListener onClickListener) {
        if (searchIdButton != null) {
            searchIdButton.setText(searchIdButtonText);
            searchIdClickListener = onClickListener;
        }
    }

    public static View.OnClickListener getSearchIdClickListener(NXPNexonLoginView view){
        return view.searchIdClickListener;
    }

    public void setSearchPwButton(String searchPwButtonText, final View.OnClickListener onClickListener) {
        if (searchPwButton != null) {
            searchPwButton.setText(searchPwButtonText);
            searchPwClickListener = onClickListener;
        }
    }

    public static View.OnClickListener getSearchPwClickListener(NXPNexonLoginView view){
        return view.searchPwClickListener;
    }

    public void setTPALoginVisibility(final int visibility) {
        if (tpaListLayout != null) {
            tpaListLayout.setVisibility(visibility);
        }
    }

    /**
     * Inflates a button for one social login type and returns it styled and wired, or null when
     * NPLoginUIUtil gives -1 as that type's resource ID. The inflate happens before that check, so
     * an unsupported type still inflates a view that is then dropped.
     */
    private Button createTpaButton(int tpaType){
        Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.nxp_tpa_login_select_view_button, null);
        int resId = NPLoginUIUtil.getLoginSelectorResourceId(tpaType);
        Button createdButton = null;

        if(resId != -1) {
            createdButton = button;
            createdButton.setBackgroundResource(resId);
            createdButton.setPadding(0,0, 0, 0);
            createdButton.setText(NPLoginUIUtil.getLoginButtonDisplayText(tpaType));
            // The tag carries the login type value; it is what tells these buttons apart, since
            // all of them share commonClickListener.
            createdButton.setTag(tpaType);
            createdButton.setOnClickListener(commonClickListener);
        }

        return createdButton;
    }

    /**
     * Adds one button per social login type in list order, Facebook then Google. For example, if
     * only Google's selector resource is found, createTpaButton returns null for Facebook and the
     * layout ends up with a single Google button.
     */
    private void addTpaButtons(){
        List<Integer> membershipList = Arrays.asList(NXToyLoginType.LoginTypeFaceBook.getValue(), NXToyLoginType.LoginTypeGoogle.getValue());
        ToyLog.d("setMembershipList :"+membershipList);

        if(membershipList == null){
            ToyLog.d("membershipList is null");
        } else{
            for (int i = 0; i < membershipList.size(); i++){
                Button button = createTpaButton(membershipList.get(i));

                // tpaList_layout must be present and be a LinearLayout, because it is cast and
                // used here without a check.
                if(button != null){
                    ((LinearLayout)tpaListLayout).addView(button);
                }
            }
        }
    }

    public void setLoginTPAButtonClickListener(NXPTAPButtonClickListener clickListener) {
        tpaButtonClickListener = clickListener;
    }

    public static NXPTAPButtonClickListener getTpaButtonClickListener(NXPNexonLoginView view){
        return view.tpaButtonClickListener;
    }

    /**
     * Click callback for social login; the int is a login type value such as those from
     * NXToyLoginType.getValue().
     */
    public interface NXPTAPButtonClickListener{
        void onClick(int type);
    }
}
