/*
 * A six-digit second-password entry screen. An NXPPasswordEditText holds the typed digits, and the
 * ImageView children of passwordLayout act as dots whose colors follow the text length. The view
 * is its own TextWatcher: onTextChanged recolors the dots and resets the description line, and
 * afterTextChanged sends the full six digits to the presenter. setDefaultDisplayUI sets the layout
 * margin by orientation and the colors by theme. It is reapplied with the stored theme on each
 * configuration change, and the dot colors stay 0 until it first runs. Clicks, the back key and
 * the enter key go to helper listeners built around this view.
 */
package kr.co.callalin.toy.android.ui.secondpassword.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.mdev.android.util.NXResourcesUtil;
import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordVerifyContract;

import unnamed.HideKeyboardTask;
import unnamed.ShowKeyboardTask;
import unnamed.VerifyBackPressListener;
import unnamed.VerifyEnterKeyListener;
import unnamed.VerifyViewClickListener;

public class NXPSecondPasswordVerifyView extends NXPLinearLayout implements TextWatcher, NXPSecondPasswordVerifyContract.View {

    /**
     * Also caps the edit text through a LengthFilter. onTextChanged indexes dots up to position 5,
     * so the layout needs at least six dot children.
     */
    private static final int PASSWORD_LENGTH = 6;
    /**
     * Has the same value as Configuration.ORIENTATION_PORTRAIT, which the switch in
     * setDefaultDisplayUI compares against.
     */
    private static final int ORIENTATION_PORTRAIT = 1;

    private List<ImageView> passwordDots;
    private NXPSecondPasswordVerifyContract.Presenter presenter;
    private NXPSecondPasswordDialog dialog;
    /**
     * Remembered so onConfigurationChanged can reapply the same theme after a rotation.
     */
    private int theme;
    /**
     * These dot colors are assigned only in setDefaultDisplayUI. Before that they are 0, so the
     * dots are painted with color 0.
     */
    private int enabledDotColor;
    private int disabledDotColor;
    private int normalTextColor;
    private int errorTextColor;
    /**
     * Kept so that onTextChanged can bring the sub description back after an error message has
     * replaced it in the shared description line.
     */
    private String subDescription = null;

    private TextView titleText;
    private TextView descriptionText;
    private LinearLayout passwordLayout;
    private NXPPasswordEditText passwordEditText;
    private TextView changePasswordButton;
    private ImageButton closeButton;

    private NXClickListener clickListener;

    public static NXPSecondPasswordVerifyContract.Presenter getPresenter(NXPSecondPasswordVerifyView nxpSecondPasswordVerifyView) {
        return nxpSecondPasswordVerifyView.presenter;
    }

    public static NXPPasswordEditText getPasswordEditText(NXPSecondPasswordVerifyView nxpSecondPasswordVerifyView) {
        return nxpSecondPasswordVerifyView.passwordEditText;
    }

    public NXPSecondPasswordVerifyView(Context context) {
        super(context);
        clickListener = new VerifyViewClickListener(this);
    }

    public NXPSecondPasswordVerifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = new VerifyViewClickListener(this);
    }

    public NXPSecondPasswordVerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = new VerifyViewClickListener(this);
    }

    public static View createView(Activity activity) {
        return inflate(activity, R.layout.nxp_second_password_verify_view, null);
    }

    @Override
    public void initView() {
        // The list is created here and filled by collectPasswordDots at the end of this method.
        // onTextChanged returns early while it is empty.
        passwordDots = new ArrayList<>();
        titleText = (TextView) findViewById(R.id.nxp_second_password_verify_title);
        descriptionText = (TextView) findViewById(R.id.nxp_second_password_verify_description_or_error);
        closeButton = (ImageButton) findViewById(R.id.nxp_second_password_verify_close);
        closeButton.setOnClickListener(clickListener);

        changePasswordButton = (TextView) findViewById(R.id.nxp_second_password_verify_change_password);
        changePasswordButton.setOnClickListener(clickListener);

        passwordLayout = (LinearLayout) findViewById(R.id.nxp_second_password_password_view);
        passwordEditText = (NXPPasswordEditText) findViewById(R.id.nxp_second_password_verify_password_edit_text);
        // The view registers itself as a text watcher, so every edit drives the dot and submit
        // logic below.
        passwordEditText.addTextChangedListener(this);
        passwordEditText.setOnBackPressListener(new VerifyBackPressListener(this));
        passwordEditText.setOnEnterKeyEventListener(new VerifyEnterKeyListener(this));

        // Limits input to PASSWORD_LENGTH characters, which keeps the dot index in onTextChanged
        // within 0 to 5.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordEditText.requestFocus();

        collectPasswordDots();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the new orientation but the theme last passed to setDefaultDisplayUI.
        setDefaultDisplayUI(newConfig.orientation, theme);
    }

    @Override
    public void setPresenter(NXPSecondPasswordVerifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.dialog = (NXPSecondPasswordDialog) fragment;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        presenter.onCancel();
    }

    @Override
    public void setDefaultDisplayUI(int orientation, int theme) {
        this.theme = theme;
        switch (orientation) {
            case ORIENTATION_PORTRAIT:
                // Copies the current params so width and height are kept, then changes only the
                // bottom margin: 40 dp in portrait and 0 in landscape. Any other orientation value
                // leaves the layout as it is.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(passwordLayout.getLayoutParams());
                layoutParams.bottomMargin = NXGraphicUtil.dipToPix(getContext(), 40.0);
                passwordLayout.setLayoutParams(layoutParams);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutParams = new LinearLayout.LayoutParams(passwordLayout.getLayoutParams());
                layoutParams.bottomMargin = 0;
                passwordLayout.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }

        normalTextColor = getColor(R.color.nxp_color_black_normal);
        errorTextColor = getColor(R.color.nxp_color_red_normal);

        // Only theme 1 repaints the background, title, change-password button and close button.
        // Every other theme keeps the layout's own look and changes only the dot colors.
        if (theme == 1) {

            setBackgroundColor(getColor(R.color.nxp_color_white_normal));
            titleText.setTextColor(getColor(R.color.nxp_color_black_normal));
            changePasswordButton.setTextColor(getColorStateList(R.color.common_text_button_black_selector));
            changePasswordButton.setBackgroundColor(getColor(R.color.nxp_color_white_normal));
            closeButton.setBackgroundColor(getColor(R.color.nxp_color_white_normal));
            closeButton.setImageDrawable(getDrawable(R.drawable.common_titlebar_close_btn_selector));
            enabledDotColor = getColor(R.color.second_password_verify_black_view_enabled);
            disabledDotColor = getColor(R.color.second_password_verify_black_view_disabled);
        } else {
            enabledDotColor = getColor(R.color.second_password_verify_white_view_enabled);
            disabledDotColor = getColor(R.color.second_password_verify_white_view_disabled);
        }

        // Repaints the dots from the current text. For example, with 4 digits typed before a
        // rotation, all six are first set to disabled, then dots 0 to 3 are set to enabled.
        setAllPasswordViewColor(disabledDotColor);
        if (passwordDots != null && !passwordDots.isEmpty()) {
            for (int i = 0; i < passwordEditText.length(); i++) {
                setDotColor(passwordDots.get(i), enabledDotColor);
            }
        }

        // The keyboard is requested again each time the display is set up, including after a
        // configuration change.
        showSoftKeyboard();
    }

    @Override
    public void setTitle(String titleText) {
        this.titleText.setText(titleText);
    }

    @Override
    public void setErrorText(String errorText) {
        // The error and the sub description share this TextView. When NXStringUtil.isNull accepts
        // the text, the line is emptied and removed from the layout; otherwise it is shown in the
        // error color.
        if (NXStringUtil.isNull(errorText)) {
            descriptionText.setText("");
            descriptionText.setVisibility(GONE);
        } else {
            descriptionText.setTextColor(errorTextColor);
            descriptionText.setText(errorText);
            descriptionText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSubDescriptionText(String descriptionText) {
        // Stores the text so that editing the password after an error restores it.
        this.subDescription = descriptionText;
        this.descriptionText.setTextColor(normalTextColor);
        this.descriptionText.setText(descriptionText);
        this.descriptionText.setVisibility(VISIBLE);
    }

    @Override
    public void setChangePasswordButtonText(String changePasswordButtonText) {
        changePasswordButton.setText(changePasswordButtonText);
    }

    @Override
    public void showSoftKeyboard() {
        // Both keyboard methods post their task to the edit text's queue with a 50 ms delay
        // instead of running it right away.
        passwordEditText.postDelayed(new ShowKeyboardTask(this), 50);
    }

    @Override
    public void hideSoftKeyboard() {
        passwordEditText.postDelayed(new HideKeyboardTask(this), 50);
    }

    @Override
    public void resetInputPassword() {
        // Setting empty text fires onTextChanged with length 0, which resets only dot 0. The call
        // below clears the remaining dots.
        passwordEditText.setText("");
        setAllPasswordViewColor(disabledDotColor);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {

        // Skips any change that arrives before initView has collected the dots, or when the layout
        // has no dot children.
        if (passwordDots == null || passwordDots.isEmpty()) {
            return;
        }

        int textLength = text.length();

        // When the text becomes empty, for example by deleting the only digit, dot 0 is set back
        // to disabled.
        if (textLength == 0) {
            setDotColor(passwordDots.get(textLength), disabledDotColor);
            return;
        }

        // Any incomplete entry clears a shown error. It brings back the sub description if one was
        // set, or hides the line. At six digits the line is left unchanged.
        if (textLength <= 5) {
            if (NXStringUtil.isNull(subDescription)) {
                setErrorText("");
                descriptionText.setVisibility(GONE);
            } else {
                setSubDescriptionText(subDescription);
            }
        }

        // Colors the last filled dot as enabled and the next one as disabled. For example,
        // reaching 3 digits by typing or by deleting from 4 both set dot 2 to enabled and dot 3 to
        // disabled.
        setDotColor(passwordDots.get(textLength - 1), enabledDotColor);

        if (textLength < PASSWORD_LENGTH) {
            setDotColor(passwordDots.get(textLength), disabledDotColor);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a complete six-digit entry is sent to the presenter for verification.
        if (editable.length() == PASSWORD_LENGTH) {
            presenter.onVerifySecondPassword(editable.toString());
        }
    }

    /**
     * Every child of passwordLayout is cast to ImageView, so a child of any other type throws
     * ClassCastException.
     */
    private void collectPasswordDots() {
        for (int i = 0; i < passwordLayout.getChildCount(); i++) {
            ImageView dotView = (ImageView) passwordLayout.getChildAt(i);
            passwordDots.add(dotView);
        }
    }

    /**
     * The dot's background must be a GradientDrawable. Its fill color is changed in place on that
     * drawable.
     */
    private void setDotColor(ImageView view, int color) {
        GradientDrawable sd = (GradientDrawable) view.getBackground();
        sd.setColor(color);
    }

    private void setAllPasswordViewColor(int color) {
        for (ImageView view : passwordDots) {
            GradientDrawable sd = (GradientDrawable) view.getBackground();
            sd.setColor(color);
        }
    }

    /**
     * Resource lookups go through NXResourcesUtil with this view's context.
     */
    private int getColor(int resId) {
        return NXResourcesUtil.getColorByResId(getContext(), resId);
    }

    private ColorStateList getColorStateList(int resId) {
        return NXResourcesUtil.getColorStateListByResId(getContext(), resId);
    }

    private Drawable getDrawable(int resId) {
        return NXResourcesUtil.getDrawableByResId(getContext(), resId);
    }
}
