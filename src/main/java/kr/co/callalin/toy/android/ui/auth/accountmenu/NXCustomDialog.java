/*
 * Abstract base for account-menu dialogs that share a title bar, back and close buttons, and
 * optional skinning from app assets and string resources. The constructor captures the host
 * activity, the NPAccount, locale and session singletons, the result listener and the current
 * login type. After the dialog's layout is set, setFrame binds the shared views and applies images
 * and colors. setOnClickListener then wires back and close, using views that setFrame bound. The
 * public isProcessing flag blocks back and close while it is set, and isClickable gives a
 * one-second tap debounce.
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

import com.callalin.npaccount.R;

import java.io.InputStream;

import kr.co.callalin.mdev.android.util.NXDeviceUtil;
import kr.co.callalin.mdev.android.view.NXDialog;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BackButtonClickListener;
import unnamed.CloseButtonClickListener;

public abstract class NXCustomDialog extends NXDialog {
    /**
     * Host activity; its assets, resources and package name supply the skin images and color
     * strings.
     */
    public Activity mActivity;
    protected NPAccount npAccount;
    public NXToyLocaleManager localeManager;
    public NXToySessionManager sessionManager;
    public NPListener listener;
    /**
     * Read once at construction, so a later login type change in NPAccount is not seen by this
     * dialog.
     */
    public int loginType;
    /**
     * 리소스 디렉토리 경로
     */
    private String resourceDirectory = "toy/custom/res/drawable/";

    /**
     * 배경 이미지 경로
     */
    private String backgroundImagePath = this.resourceDirectory + "custom_background.png";

    /**
     * 타이틀 영역 배경 이미지 경로
     */
    private String titleBackgroundImagePath = this.resourceDirectory + "custom_title_background.png";

    /**
     * 버튼의 배경으로 사용할 이미지 경로
     */
    public final String BUTTON_IMG_NAME = this.resourceDirectory + "custom_button.png";

    /**
     * 백버튼 이미지 경로
     */
    private String backButtonImagePath = this.resourceDirectory + "custom_back_button.png";

    /**
     * 닫기 버튼 이미지 경로
     */
    private String closeButtonImagePath = this.resourceDirectory + "custom_close_button.png";

    /**
     * [accountMenu] 배경 뷰
     */
    private RelativeLayout backgroundLayout;

    /**
     * 타이틀 영역 배경 이미지가 담길 뷰
     */
    private RelativeLayout titleBackgroundLayout;

    /**
     * 백버튼 이미지가 담길 뷰
     */
    private ImageView backButtonImage;

    /**
     * 백버튼 뷰
     */
    private RelativeLayout backButtonLayout;

    /**
     * 닫기 버튼 이미지가 담길 뷰
     */
    private ImageView closeButtonImage;

    /**
     * 닫기 버튼 뷰
     */
    private RelativeLayout closeButtonLayout;

    /**
     * 타이틀 텍스트 뷰
     */
    private TextView titleText;

    /**
     * 타이틀 색상 문자열
     */
    protected String titleColor;

    /**
     * 텍스트 색상 문자열
     */
    protected String textColor;

    /**
     * 버튼 텍스트 색상 문자열
     */
    protected String btnTextColor;

    /**
     * "toy_account_menu_title_color" 키 값
     */
    private String titleColorKey = "toy_account_menu_title_color";

    /**
     * "toy_account_menu_text_color" 키 값
     */
    private String textColorKey = "toy_account_menu_text_color";

    /**
     * "toy_account_menu_btn_text_color" 키 값
     */
    private String btnTextColorKey = "toy_account_menu_btn_text_color";

    /**
     * 중복 클릭 판단 시간
     */
    private static final long clickIntervalMillis = 1000;

    /**
     * 마지막 클릭 시각
     */
    private long lastClickTime;

    /**
     * 프로세싱중 확인용 변수
     */
    public boolean isProcessing = false;

    /**
     * Runs the NXDialog constructor on the activity, then caches the singletons; the listener can
     * be swapped later through setListener.
     */
    public NXCustomDialog(Activity activity, NPListener listener) {
        super(activity);
        this.mActivity = activity;
        this.npAccount = NPAccount.getInstance();
        this.localeManager = NXToyLocaleManager.getInstance();
        this.sessionManager = NXToySessionManager.getInstance(mActivity);
        this.listener = listener;
        this.loginType = npAccount.getLoginType();
    }

    /**
     * Looks up a string resource by name in the host package. getIdentifier returns 0 when no such
     * resource exists, which setFrame treats as no custom color.
     */
    private int getStringResourceId(String name) {
        final String ref = this.mActivity.getPackageName();
        return this.mActivity.getResources().getIdentifier(name, "string", ref);
    }

    /**
     * True shows the back button, and false removes it from layout with GONE. backButtonLayout is
     * bound in setFrame, so setFrame has to run first.
     */
    protected void disableBackBtn(boolean isVisible) {
        if (isVisible) {
            this.backButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.backButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call. The time is recorded
     * on every call, even a rejected one, so steady tapping stays locked out. Calls at 5000, 5600,
     * 6300 and 7400 ms give true, false, false, true, because each gap is measured from the call
     * just before it.
     */
    public boolean isClickable() {
        final long now = SystemClock.uptimeMillis();
        final long elapsedTime = (now - this.lastClickTime);
        this.lastClickTime = now;

        return (elapsedTime >= clickIntervalMillis);
    }

    /**
     * 백버튼 클릭시 호출
     */
    public void onBackBtnClick() {
        // Goes through onBackPressed so the isProcessing guard also applies to the on-screen back
        // button.
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //무언가 동작중일때 백버튼 막기
        if (!isProcessing) {
            super.onBackPressed();
        }
    }

    /**
     * 닫기 버튼 클릭시 호출
     */
    public void onCloseBtnClick() {
        //무언가 동작중일때 클릭 막기
        if (!isProcessing) {
            // Reports cancellation to the listener with code 99999, the localized cancel text and
            // the ShowAccountMenu request code, then closes the dialog.
            this.listener.onResult(new NXToyResult(99999, this.localeManager.getString(R.string.npres_cancel), "", NXToyRequestType.ShowAccountMenu.getCode()));
            this.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before content is added, so a subclass must set its
        // layout after this call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the layout's own background, possibly the custom
        // image, as the only one drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not dismiss it; back and close are the exits provided
        // here.
        this.setCanceledOnTouchOutside(false);
    }

    public void onDismiss() {
        this.dismiss();
    }

    /**
     * 커스터마이징 이미지들과 텍스트 색상 중 최대한 적용시키기 위한 설정 모음
     */
    protected void setFrame() {
        // 타이틀 설정을 위한 TextView
        this.titleText = (TextView) this.findViewById(R.id.account_menu_titleText);
        //백그라운드 뷰
        this.backgroundLayout = (RelativeLayout) this.findViewById(R.id.account_menu_background);
        // 타이틀 영역 배경 뷰
        this.titleBackgroundLayout = (RelativeLayout) this.findViewById(R.id.title_background);
        // 백버튼 뷰
        this.backButtonLayout = (RelativeLayout) this.findViewById(R.id.account_menu_backBtn);
        // 닫기버튼 뷰
        this.closeButtonLayout = (RelativeLayout) this.findViewById(R.id.account_menu_closeBtn);
        // 백버튼 이미지뷰
        this.backButtonImage = (ImageView) this.findViewById(R.id.account_menu_back_img);
        // 닫기버튼 이미지뷰
        this.closeButtonImage = (ImageView) this.findViewById(R.id.account_menu_close_img);

        // Each image is optional: setImage logs and skips a missing asset, leaving that view's
        // layout background in place.
        this.setImage(this.backgroundLayout, this.backgroundImagePath);
        this.setImage(this.titleBackgroundLayout, this.titleBackgroundImagePath);
        this.setImage(this.backButtonImage, this.backButtonImagePath);
        this.setImage(this.closeButtonImage, this.closeButtonImagePath);


        // Colors come from string resources named by the key fields. A zero ID means the app
        // defines none, and the field keeps its earlier value.
        int titleColorId = this.getStringResourceId(this.titleColorKey);
        int textColorId = this.getStringResourceId(this.textColorKey);
        int btnTextColorId = this.getStringResourceId(this.btnTextColorKey);


        if (titleColorId != 0) {
            this.titleColor = this.mActivity.getString(titleColorId);
        }

        if (textColorId != 0) {
            this.textColor = this.mActivity.getString(textColorId);
        }

        if (btnTextColorId != 0) {
            this.btnTextColor = this.mActivity.getString(btnTextColorId);
        }

        // Only the title color is applied here; text and button colors are left in protected
        // fields for subclasses. The string must be in a form Color.parseColor accepts, such as
        // #RRGGBB.
        if (NXStringUtil.isNotNull(this.titleColor)) {
            this.titleText.setTextColor(Color.parseColor(this.titleColor));
        }
    }

    /**
     * Loads an asset image as a drawable and sets it as the view's background, using setBackground
     * from API 16 and the older setBackgroundDrawable below that. Any exception, such as a missing
     * file, is logged at debug level and leaves the view unchanged.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setImage(View view, String path) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Treats the asset as high density (240 dpi), so it is scaled to the screen density;
            // on a 480 dpi screen, a 100-pixel-wide image is drawn 200 pixels wide.
            opt.inDensity = DisplayMetrics.DENSITY_HIGH;

            InputStream inputStream = this.mActivity.getAssets().open(path);
            Drawable drawable = Drawable.createFromResourceStream(this.mActivity.getResources(), null, inputStream, null, opt);

            if (NXDeviceUtil.isHighApiLevel(this.mActivity, Build.VERSION_CODES.JELLY_BEAN)) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
            NXLog.debug("load file error : " + e.getMessage());
        }
    }

    /**
     * 새로운 리스너를 적용할때 사용한다
     *
     * @param listener
     */
    public void setListener(NPListener listener) {
        // Replaces the receiver that onCloseBtnClick reports cancellation to.
        this.listener = listener;
    }

    /**
     * 버튼 리스너들을 생성하고 적용시키는 부분
     */
    protected void setOnClickListener() {
        // 백버튼에 리스너 붙이기
        this.backButtonLayout.setOnClickListener(new BackButtonClickListener(this));

        // 닫기버튼에 리스너 붙이기
        this.closeButtonLayout.setOnClickListener(new CloseButtonClickListener(this));
    }

    /**
     * 타이틀 이름을 변경하는 세터
     *
     * @param titleStr
     */
    public void setTitle(String titleStr) {
        //타이틀 텍스트 세팅
        this.titleText.setText(titleStr);
    }
}
