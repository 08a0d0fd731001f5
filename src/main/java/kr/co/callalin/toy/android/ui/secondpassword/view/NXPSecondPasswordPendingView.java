/*
 * A layout-backed view for the pending second-password state. It shows a title, a confirmation
 * description, an email address, a resend description with a clickable link, and a
 * customer-service button, and takes all its text from the presenter through the contract setters.
 * The close and customer-service buttons share one PendingViewClickListener, built in each
 * constructor around this view. initView must run after inflation and before any setter, because
 * it looks up every child view. setPresenter must come before onBackPressed, and setFragment must
 * come before onDismiss.
 */
package kr.co.callalin.toy.android.ui.secondpassword.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXResourcesUtil;
import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordPendingContract;

import unnamed.PendingViewClickListener;
import unnamed.ResendLinkSpan;

public class NXPSecondPasswordPendingView extends NXPLinearLayout implements NXPSecondPasswordPendingContract.View {

    /**
     * Set through setPresenter. It is read by onBackPressed and by the static getter, so it must
     * be set before the back key is handled.
     */
    private NXPSecondPasswordPendingContract.Presenter presenter;
    /**
     * Holds the fragment passed to setFragment, cast to the dialog type. onDismiss closes it.
     */
    private NXPSecondPasswordDialog dialog;
    /**
     * Created in each constructor, before initView attaches it to the buttons.
     */
    private NXClickListener clickListener;

    private TextView titleText;
    private ImageButton closeButton;
    private ImageButton backButton;
    private TextView topDescriptionText;
    private TextView emailText;
    private TextView resendDescriptionText;
    private TextView csButton;

    /**
     * A static accessor that reads the presenter field of the given view, which is null until
     * setPresenter runs.
     */
    public static NXPSecondPasswordPendingContract.Presenter getPresenter(NXPSecondPasswordPendingView nxpSecondPasswordPendingView) {
        return nxpSecondPasswordPendingView.presenter;
    }

    public NXPSecondPasswordPendingView(Context context) {
        super(context);
        clickListener = new PendingViewClickListener(this);
    }

    public NXPSecondPasswordPendingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = new PendingViewClickListener(this);
    }

    public NXPSecondPasswordPendingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = new PendingViewClickListener(this);
    }

    /**
     * Inflates the layout with no parent. The root of the returned view comes from the layout XML,
     * and initView is still needed to bind its children.
     */
    public static View createView(Activity activity) {
        return inflate(activity, R.layout.nxp_second_password_pending_view, null);
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        topDescriptionText = (TextView) findViewById(R.id.nxp_second_password_pending_confirm_description);
        emailText = (TextView) findViewById(R.id.nxp_second_password_pending_email);
        resendDescriptionText = (TextView) findViewById(R.id.nxp_second_password_pending_view_resend_description);
        csButton = (TextView) findViewById(R.id.nxp_second_password_pending_cs_button);
        // Of the buttons, only the customer-service and close buttons get a click listener. The
        // back button is looked up only so it can be hidden.
        csButton.setOnClickListener(clickListener);

        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        closeButton.setOnClickListener(clickListener);

        // INVISIBLE hides the back button but keeps its space in the title bar, so the title does
        // not shift as it would with GONE.
        backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(NXPSecondPasswordPendingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        // The cast throws ClassCastException if the fragment is not an NXPSecondPasswordDialog.
        this.dialog = (NXPSecondPasswordDialog) fragment;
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
    public View getView() {
        return this;
    }

    @Override
    public void setTitle(String titleText) {
        this.titleText.setText(titleText);
    }

    @Override
    public void setTopDescription(String descriptionText) {
        topDescriptionText.setText(descriptionText);
    }

    @Override
    public void setEmailId(String email) {
        emailText.setText(email);
    }

    @Override
    public void setResendRegisteredEmailDescription(String descriptionText, String resendText) {

        // Styles the first occurrence of resendText inside descriptionText. For example, "Didn't
        // get it? Resend" with "Resend" gives start 15 and end 21. resendText must appear in the
        // description; if it does not, indexOf returns -1 and setSpan rejects the range.
        SpannableString spannableString = new SpannableString(descriptionText);
        int start = descriptionText.indexOf(resendText);
        int end = start + resendText.length();
        // Four spans over the same range make the substring a link to ResendLinkSpan, built around
        // this view, and show it underlined, bold and black.
        spannableString.setSpan(new ResendLinkSpan(NXPSecondPasswordPendingView.this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(NXResourcesUtil.getColorByResId(getContext(), R.color.nxp_color_black_normal)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resendDescriptionText.setText(spannableString);
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
        resendDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setCSButtonText(String csButtonText) {
        csButton.setText(csButtonText);
    }
}
