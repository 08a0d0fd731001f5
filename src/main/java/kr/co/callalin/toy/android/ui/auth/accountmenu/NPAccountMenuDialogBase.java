/*
 * Shared base for the account-menu dialogs. The constructor caches the activity, the NPAccount,
 * locale and session singletons, the result listener and the login type. onCreate makes the window
 * untitled, transparent and not cancelable by an outside touch. Each subclass then calls
 * setContentView, then setFrame, which binds the common title, background, back and close views,
 * loads optional skin images from assets and reads optional color strings, and then
 * setOnClickListener. The public isProcessing flag gates back and close handling, and isClickable
 * gives subclasses a one-second tap debounce.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.io.InputStream;

import kr.co.callalin.mdev.android.util.NXDeviceUtil;
import kr.co.callalin.mdev.android.view.dialog.NXDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BackButtonClickListener;
import unnamed.CloseButtonClickListener;

public abstract class NPAccountMenuDialogBase extends NXDialog {

    public Activity mActivity;
    protected NPAccount npAccount;
    public NXToyLocaleManager localeManager;
    public NXToySessionManager sessionManager;
    public NPListener listener;
    public int loginType;

    private TextView titleText;
    private RelativeLayout backgroundLayout;
    private RelativeLayout titleBackgroundLayout;
    private RelativeLayout backBtnLayout;
    private RelativeLayout closeBtnLayout;
    private ImageView backImage;
    private ImageView closeImage;
    /**
     * Optional color strings read in setFrame from the host app's string resources; they stay null
     * when no resource with the key exists, so subclasses test them before applying.
     */
    protected String titleColor;
    protected String textColor;
    protected String btnTextColor;
    /**
     * Resource names looked up at run time with getIdentifier, so a host app sets these colors by
     * defining string resources with these exact names, such as "#FF0000".
     */
    private String titleColorKey = "toy_account_menu_title_color";
    private String textColorKey = "toy_account_menu_text_color";
    private String btnTextColorKey = "toy_account_menu_btn_text_color";
    /**
     * Asset paths relative to the app's assets folder; the skin images are optional, and a load
     * failure is only logged.
     */
    private String customImageDir = "toy/custom/res/drawable/";
    private String backgroundImgPath = customImageDir + "custom_background.png";
    private String titleBackgroundImgPath = customImageDir + "custom_title_background.png";
    private String backButtonImgPath = customImageDir + "custom_back_button.png";
    private String closeButtonImgPath = customImageDir + "custom_close_button.png";
    public final String BUTTON_IMG_NAME = customImageDir + "custom_button.png";
    /**
     * While true, back, back-button and close handling do nothing; nothing in this class sets it.
     */
    public boolean isProcessing = false;

    private static final long CLICK_INTERVAL_MS = 1000L;
    /**
     * Starts at 0 and is rewritten on every isClickable call, accepted or not.
     */
    private long lastClickTime;


    public NPAccountMenuDialogBase(Activity activity, NPListener listener) {
        super(activity);
        this.mActivity = activity;
        npAccount = NPAccount.getInstance();
        localeManager = NXToyLocaleManager.getInstance();
        sessionManager = NXToySessionManager.getInstance();
        this.listener = listener;
        loginType = npAccount.getLoginType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before content is added, which holds because each
        // subclass calls setContentView only after super.onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // Base back handling only dismisses; subclasses call this first and then open a previous
        // screen unless isProcessing is set.
        if(!isProcessing){
            super.onBackPressed();
        }
    }

    public void onBackBtnClick() {
        onBackPressed();
    }

    /**
     * Reports a user-cancel result, tagged with the account-menu request tag, to the listener and
     * then dismisses; the listener must be non-null here.
     */
    public void onCloseBtnClick() {
        if (isProcessing) {
            return;
        }
        //취소 리턴
        listener.onResult(new NXToyResult(NXToyErrorCode.USER_CANCEL.getCode(),
                localeManager.getString(R.string.npres_cancel), "", NXToyRequestTag.ShowAccountMenu.getValue()));
        onDismiss();
    }

    public void onDismiss() {
        this.dismiss();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setListener(NPListener listener) {
        this.listener = listener;
    }

    /**
     * True shows the back button and false removes it from layout; this works only after setFrame
     * has bound the view.
     */
    protected void disableBackBtn(boolean isShow) {
        if(isShow) {
            backBtnLayout.setVisibility(View.VISIBLE);
        } else {

            backBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs setContentView to have run, since every lookup reads the current layout; setTitle,
     * disableBackBtn and setOnClickListener all use the fields filled here.
     */
    protected void setFrame() {
        titleText = (TextView) findViewById(R.id.account_menu_titleText);
        backgroundLayout = (RelativeLayout) findViewById(R.id.account_menu_background);
        titleBackgroundLayout = (RelativeLayout) findViewById(R.id.title_background);
        backBtnLayout = (RelativeLayout) findViewById(R.id.account_menu_backBtn);
        closeBtnLayout = (RelativeLayout) findViewById(R.id.account_menu_closeBtn);
        backImage = (ImageView) findViewById(R.id.account_menu_back_img);
        closeImage = (ImageView) findViewById(R.id.account_menu_close_img);

        setImage(backgroundLayout, backgroundImgPath);
        setImage(titleBackgroundLayout, titleBackgroundImgPath);
        setImage(backImage, backButtonImgPath);
        setImage(closeImage, closeButtonImgPath);



        // getIdentifier returns 0 when the host app defines no such string, so in that case each
        // color keeps its previous value.
        int titleColorId = getStringResId(titleColorKey);
        int textColorId = getStringResId(textColorKey);
        int btnTextColorId = getStringResId(btnTextColorKey);

        if (titleColorId != 0) {
            titleColor = mActivity.getString(titleColorId);
        }

        if (textColorId != 0) {
            textColor = mActivity.getString(textColorId);
        }

        if (btnTextColorId != 0) {
            btnTextColor = mActivity.getString(btnTextColorId);
        }

        // Color.parseColor throws IllegalArgumentException for a string it can't read, such as one
        // with no leading '#'.
        if (NXStringUtil.isNotNull(titleColor)) {
            titleText.setTextColor(Color.parseColor(titleColor));
        }
    }

    protected void setOnClickListener() {
        backBtnLayout.setOnClickListener(new BackButtonClickListener(this));
        closeBtnLayout.setOnClickListener(new CloseButtonClickListener(this));
    }

    /**
     * Every call records its time, even a rejected one, so steady fast taps keep being refused.
     * With calls at 5000, 5600 and 6400 ms, the first gap from 0 passes, the gaps of 600 and 800
     * are under 1000 and fail, and a call at 7500 passes again.
     */
    public boolean isClickable() {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (elapsedTime < CLICK_INTERVAL_MS) {
            return false;
        }
        return true;
    }

    /**
     * Reads an asset image with its density marked as hdpi, so it is scaled from 240 dpi to the
     * screen density, and sets it as the view's background, using setBackground from Jelly Bean
     * on. Any exception, such as a missing asset, is only logged at debug level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setImage(View view, String path) {
        Drawable bitmap;
        InputStream is = null;
        BitmapFactory.Options opt = null;

        try {
            opt = new BitmapFactory.Options();
            opt.inDensity = DisplayMetrics.DENSITY_HIGH;
            is = mActivity.getAssets().open(path);
            bitmap = Drawable.createFromResourceStream(mActivity.getResources(), null, is, null, opt);
            if (NXDeviceUtil.isHighApiLevel(mActivity, Build.VERSION_CODES.JELLY_BEAN)) {
                view.setBackground(bitmap);
            } else {
                view.setBackgroundDrawable(bitmap);
            }
        } catch (Exception e) {
            NXLog.debug("load file error : " + e.getMessage());
        }
    }

    /**
     * Resolves a string resource name in the host app's package to its id, or 0 when no such
     * resource exists.
     */
    private int getStringResId(final String resourceId){
        String pkg = mActivity.getPackageName();
        return mActivity.getResources().getIdentifier(resourceId, "string", pkg);
    }
}
