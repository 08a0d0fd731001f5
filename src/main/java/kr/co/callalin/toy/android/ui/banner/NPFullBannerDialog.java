/*
 * Shows a series of full-screen banners one at a time, each image rendered in a WebView from an
 * HTML template, with an optional detail button and a "don't show today" toggle. The caller must
 * supply the list through setBannerInfoList before the dialog is created, because onCreateDialog
 * ends by loading the banner at index 0. currentIndex is the shared cursor: the back key and the
 * listener objects advance it and call loadBanner, and once it passes the end the banner manager
 * dismisses the dialog. The listeners reach this class's state through the static accessors at the
 * bottom.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.FullBannerNextListener;
import unnamed.FullBannerDontShowListener;
import unnamed.FullBannerDetailClickListener;
import unnamed.FullBannerWebViewClient;

public class NPFullBannerDialog extends NPDialogBase {
    public static final String TAG = "NPFullBannerDialog";
    /**
     * Land type for which loadBanner hides the detail button, as it does when the button text is
     * missing.
     */
    private static final int LAND_TYPE_CLOSE = 2;
    /**
     * Position in bannerInfoList of the banner on screen; loadBanner reads it without a bounds
     * check, so it must be below the list size whenever loadBanner runs.
     */
    private int currentIndex;
    private List<NXToyBanner> bannerInfoList;
    private WebView webView;						// 이미지 웹뷰
    private NXBannerManager bannerManager;
    private LinearLayout toggleStatusLayout;
    private LinearLayout toggleLayout;
    private LinearLayout goLayout;
    private ImageView closeImage;
    private TextView goText;
    private ProgressBar progressBar;
    private String htmlTemplate = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\"></head><body style='margin:0;padding:0; background-color:darkgray;'><script>function c(){document.location.href='npbanner://clickimg';}</script><style type='text/css'>img { width: 100%% ; height: auto; }</style><img onclick='c()' src=\"%s\"/></body></html>";

    public static NPFullBannerDialog newInstance(Activity activity) {
        NPFullBannerDialog dialog = new NPFullBannerDialog();
        Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog == null) {
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.banner);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bannerManager = NXBannerManager.getInstance(activity.getApplicationContext());
        currentIndex = 0;
        webView = (WebView)dialog.findViewById(R.id.npbanner_webview);
        closeImage = (ImageView)dialog.findViewById(R.id.npbanner_close_iv);
        toggleStatusLayout = (LinearLayout)dialog.findViewById(R.id.npbanner_toggle_status_ll);
        toggleLayout = (LinearLayout)dialog.findViewById(R.id.npbanner_toggle_ll);
        goLayout = (LinearLayout)dialog.findViewById(R.id.npbanner_go_ll);
        goText = (TextView)dialog.findViewById(R.id.npbanner_go_text_tv);
        webView.setWebViewClient(new FullBannerWebViewClient(this));
        webView.setVerticalScrollbarOverlay(true);
        webView.setBackgroundColor(Color.DKGRAY);
        WebSettings settings = webView.getSettings();
        // JavaScript has to be on for the image's onclick handler in the template to run.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Caps the button label at half the screen width, for example 540 px on a 1080 px wide
        // display.
        goText.setMaxWidth((int)(displayMetrics.widthPixels*0.5));
        progressBar = (ProgressBar)dialog.findViewById(R.id.npbanner_progress_bar);
        closeImage.setOnClickListener(new FullBannerNextListener(this));
        toggleLayout.setOnClickListener(new FullBannerDontShowListener(this));
        goLayout.setOnClickListener(new FullBannerDetailClickListener(this));

        loadBanner();

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Example with two banners: the first back press moves the index from 0 to 1 and loads the
        // second; the next makes it 2, equal to the size, so the manager dismisses the dialog
        // instead of reading past the end.
        currentIndex++;
        if(currentIndex < bannerInfoList.size()){
            loadBanner();
        } else{
            bannerManager.dismissBannerDialog(getDialog());
        }
    }

    public void setBannerInfoList(List<NXToyBanner> bannerList) {
        bannerInfoList = bannerList;
    }

    private void loadBanner() {
        // The URL is HTML-encoded so quotes inside it cannot end the src attribute early; a null
        // URL is formatted as the text "null".
        webView.loadDataWithBaseURL(null, String.format(htmlTemplate, encodeAttribute(bannerInfoList.get(currentIndex).imgURL)), "text/html", "UTF8", null);
        // Every banner starts with the toggle shown as off, whatever was chosen on the previous
        // one.
        hideToggle();
        if(NXStringUtil.isNull(bannerInfoList.get(currentIndex).buttonText) || LAND_TYPE_CLOSE == bannerInfoList.get(currentIndex).landType){
            // INVISIBLE, not GONE, keeps the button's space reserved in the layout.
            goLayout.setVisibility(View.INVISIBLE);
        }else{
            goLayout.setVisibility(View.VISIBLE);
            goText.setText(bannerInfoList.get(currentIndex).buttonText);
        }
    }

    private static String encodeAttribute(String value) {
        if (value == null) {
            return null;
        }
        return TextUtils.htmlEncode(value);
    }

    private void showToggle() {
        toggleStatusLayout.setVisibility(View.VISIBLE);
        toggleLayout.setBackgroundResource(R.drawable.toggle_bg_t);
    }

    private void hideToggle() {
        toggleStatusLayout.setVisibility(View.GONE);
        toggleLayout.setBackgroundResource(R.drawable.toggle_bg_n);
    }

    // accessors of the listeners in unnamed
    public static Activity getActivityForWebView(NPFullBannerDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForClose(NPFullBannerDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForProgress(NPFullBannerDialog dialog) {
        return dialog.activity;
    }

    public static List<NXToyBanner> getBannerInfoList(NPFullBannerDialog dialog) {
        return dialog.bannerInfoList;
    }

    public static NXBannerManager getBannerManager(NPFullBannerDialog dialog) {
        return dialog.bannerManager;
    }

    public static int getCurrentIndex(NPFullBannerDialog dialog) {
        return dialog.currentIndex;
    }

    /**
     * Returns the index before incrementing it, so the caller gets the old position while the
     * dialog moves on by one.
     */
    public static int getAndIncrementIndex(NPFullBannerDialog dialog) {
        return dialog.currentIndex++;
    }

    /**
     * The mark of "don't show today": shown while it is on.
     */
    public static LinearLayout getToggleLayout(NPFullBannerDialog dialog) {
        // Returns toggleStatusLayout, the status mark, not the clickable toggleLayout.
        return dialog.toggleStatusLayout;
    }

    public static void invokeShowToggle(NPFullBannerDialog dialog) {
        dialog.showToggle();
    }

    public static void invokeHideToggle(NPFullBannerDialog dialog) {
        dialog.hideToggle();
    }

    public static void invokeLoadBanner(NPFullBannerDialog dialog) {
        dialog.loadBanner();
    }

    public static ProgressBar getProgressBar(NPFullBannerDialog dialog) {
        return dialog.progressBar;
    }
}
