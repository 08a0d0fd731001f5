/*
 * A layout-backed view for a second password that is already registered. It offers an unregister
 * button and a change-password button, each with its own description, plus a close button. The
 * presenter fills in all the text through the contract setters. The change, unregister and close
 * buttons share one SetupViewClickListener, built in each constructor around this view. initView
 * must run after inflation and before any setter. setPresenter must come before onBackPressed, and
 * setFragment must come before onDismiss.
 */
package kr.co.callalin.toy.android.ui.secondpassword.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordSetupContract;

import unnamed.SetupViewClickListener;

public class NXPSecondPasswordSetupView extends NXPLinearLayout implements NXPSecondPasswordSetupContract.View {

    /**
     * Set through setPresenter. It is read by onBackPressed and by the static getter.
     */
    private NXPSecondPasswordSetupContract.Presenter presenter;
    private NXPSecondPasswordDialog dialog;
    /**
     * Created in each constructor, so it already exists when initView registers it on the three
     * buttons.
     */
    private NXClickListener clickListener;

    private TextView titleText;
    private ImageButton closeButton;
    private ImageButton backButton;
    private TextView unregisterDescriptionText;
    private TextView changePasswordDescriptionText;
    private Button unregisterButton;
    private Button changePasswordButton;

    /**
     * A static accessor that returns the view's presenter, which is null until setPresenter is
     * called.
     */
    public static NXPSecondPasswordSetupContract.Presenter getPresenter(NXPSecondPasswordSetupView nxpSecondPasswordSetupView) {
        return nxpSecondPasswordSetupView.presenter;
    }

    public NXPSecondPasswordSetupView(Context context) {
        super(context);
        clickListener = new SetupViewClickListener(this);
    }

    public NXPSecondPasswordSetupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = new SetupViewClickListener(this);
    }

    public NXPSecondPasswordSetupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = new SetupViewClickListener(this);
    }

    /**
     * Inflates the setup layout with no parent view. The caller must still run initView before
     * using the setters.
     */
    public static View createView(Activity activity) {
        return inflate(activity, R.layout.nxp_second_password_setup_view, null);
    }

    /**
     * Binds every child view the setters use. Calling a setter before this method throws
     * NullPointerException.
     */
    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        unregisterDescriptionText = (TextView) findViewById(R.id.nxp_second_password_setup_unregister_description);
        changePasswordDescriptionText = (TextView) findViewById(R.id.nxp_second_password_setup_change_password_description);
        unregisterButton = (Button) findViewById(R.id.nxp_second_password_setup_unregister_button);
        changePasswordButton = (Button) findViewById(R.id.nxp_second_password_setup_change_password_button);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);

        // The back button stays in the layout but is invisible, which keeps the title bar's
        // spacing.
        backButton.setVisibility(View.INVISIBLE);
        changePasswordButton.setOnClickListener(clickListener);
        unregisterButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    @Override
    public void setPresenter(NXPSecondPasswordSetupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        // The fragment must be an NXPSecondPasswordDialog, or the cast throws ClassCastException.
        this.dialog = (NXPSecondPasswordDialog) fragment;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onDismiss() {
        // Dismisses the dialog stored by setFragment, so setFragment must have run first.
        this.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back presses are treated as a cancel and passed to the presenter.
        presenter.onCancel();
    }

    @Override
    public void setTitle(String titleText) {
        this.titleText.setText(titleText);
    }

    @Override
    public void setUnregisterDescription(String unregisterDescriptionText) {
        this.unregisterDescriptionText.setText(unregisterDescriptionText);
    }

    @Override
    public void setChangePasswordDescription(String changePasswordDescriptionText) {
        this.changePasswordDescriptionText.setText(changePasswordDescriptionText);
    }

    @Override
    public void setUnregisterButtonText(String unregisterButtonText) {
        this.unregisterButton.setText(unregisterButtonText);
    }

    @Override
    public void setChangePasswordButtonText(String changePasswordButtonText) {
        this.changePasswordButton.setText(changePasswordButtonText);
    }
}
