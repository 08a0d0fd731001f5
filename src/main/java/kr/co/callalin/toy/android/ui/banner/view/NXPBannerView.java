/*
 * Hosts a banner WebView inside a layout that also has a progress bar, a "don't show today"
 * checkbox and a work-on button. initView must run first: it looks up the child views and attaches
 * one shared click listener to them, and every later setter does nothing for a view it did not
 * find. addBannerWebView then attaches the WebView, and loadUrl renders the image page and records
 * the banner key. The WebView callbacks show or hide the progress bar and turn a tap on the image
 * into a CLICK_IMAGE report that carries that key.
 */
package kr.co.callalin.toy.android.ui.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import java.util.Arrays;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.listener.NXPWebViewClientInterface;

import unnamed.BannerViewClickListener;

public class NXPBannerView extends NXPRelativeLayout implements NXPWebViewClientInterface {
    /**
     * Click type codes passed as the second argument to NXPBannerClickListener.onClick; this class
     * only sends CLICK_IMAGE itself.
     */
    public static final int CLICK_BUTTON = 0;
    public static final int CLICK_IMAGE = 1;

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF8";
    private static final String HTML_TEMPLATE = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\"></head><body style='margin:0;padding:0; background-color:#454545;'><script>function c(){document.location.href='npbanner://clickimg';}</script><style type='text/css'>img { width: 100%% ; height: auto; }</style><img onclick='c()' src=\"%s\"/></body></html>";

    // layout
    private RelativeLayout containerLayout;
    private ProgressBar progressBar;
    private TextView dontShowTodayText;
    private CheckBox dontShowTodayCheckBox;
    private TextView workOnButtonText;
    private View workOnButtonLayout;

    private OnClickListener closeButtonClickListener;
    private NXPBannerView$NXPBannerClickListener bannerClickListener;
    private NXPBannerView$NXPBannerCheckBoxChangeListener checkBoxChangeListener;
    private NXClickListener clickListener;

    private WebView bannerWebView;
    /**
     * Key reported with image clicks; every constructor sets it to -1017, and setBannerKey or
     * loadUrl replaces it.
     */
    private int bannerKey;

    public NXPBannerView(Context context) {
        super(context);

        bannerKey = -1017;
        // One listener instance is built from this view and shared by every clickable child that
        // initView wires up.
        clickListener = new BannerViewClickListener(this);
    }

    public NXPBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bannerKey = -1017;
        clickListener = new BannerViewClickListener(this);
    }

    public NXPBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bannerKey = -1017;
        clickListener = new BannerViewClickListener(this);
    }

    /**
     * Ids of the progress bar, the checkbox, the checkbox text and the work-on button's text and
     * layout; the WebView container and the close button are not listed.
     */
    public List<Integer> getBackupResouceIdList() {
        return Arrays.asList(R.id.bannerProgressBar, R.id.dontShowTodayCheckBox
                , R.id.dontShowTodayText, R.id.bannerWorkOnButtonTextView, R.id.bannerWorkOnButtonLayout);
    }

    @Override
    public void initView() {
        // A lookup gives null when the inflated layout lacks that id; each later use of these
        // fields checks for null.
        containerLayout = (RelativeLayout) findViewById(R.id.bannerWebviewContainer);
        progressBar = (ProgressBar) findViewById(R.id.bannerProgressBar);
        dontShowTodayCheckBox = (CheckBox) findViewById(R.id.dontShowTodayCheckBox);
        dontShowTodayText = (TextView) findViewById(R.id.dontShowTodayText);
        workOnButtonText = (TextView) findViewById(R.id.bannerWorkOnButtonTextView);
        workOnButtonLayout = findViewById(R.id.bannerWorkOnButtonLayout);

        if (workOnButtonLayout != null) {
            workOnButtonLayout.setOnClickListener(clickListener);
        }

        final View closeBtn = findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(clickListener);
        }

        final View dontShowTodayLayout = findViewById(R.id.dontShowTodayLayout);
        if (dontShowTodayLayout != null) {
            dontShowTodayLayout.setOnClickListener(clickListener);
        }

        clickListener.setClickEventDelayTime(300);
    }

    public void addBannerWebView(WebView webView) {
        // Does nothing before initView has found the container or when no view is given, so the
        // field keeps its old value.
        if (webView == null || containerLayout == null) {
            return;
        }

        bannerWebView = webView;
        // The WebView fills the container in both directions.
        containerLayout.addView(bannerWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public WebView removeBannerWebView() {
        // Before initView this returns null and leaves any held WebView in the field.
        if (containerLayout == null) {
            return null;
        }

        containerLayout.removeView(bannerWebView);

        // Hands the detached WebView back to the caller and clears the field, so later loadUrl
        // calls log and return until a new WebView is added.
        WebView tempWebView = bannerWebView;
        bannerWebView = null;
        return tempWebView;
    }

    public void setBannerKey(final int key) {
        bannerKey = key;
    }

    public void loadUrl(String url, int key) {
        if (bannerWebView == null) {
            ToyLog.d("In loadBanner, bannerWebView is null");
            return;
        }

        // The key is stored before loading so that an image click raised from this page reports
        // it.
        bannerKey = key;

        String html = String.format(HTML_TEMPLATE, url);

        // Loads the generated HTML with no base URL and no history URL.
        bannerWebView.loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null);
    }

    public void showProgrees() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void stopProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    @SuppressWarnings("EmptyMethod")
    public void setTag(Object tag) {
        super.setTag(tag);
    }

    public void setOnCloseButtonClickListener(OnClickListener listener) {
        this.closeButtonClickListener = listener;
    }

    public void setOnBannerClickListener(NXPBannerView$NXPBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setOnCheckBoxChangeListener(NXPBannerView$NXPBannerCheckBoxChangeListener listener) {
        this.checkBoxChangeListener = listener;
    }

    public void setWorkOnButtonText(CharSequence text) {
        if (workOnButtonText != null) {
            workOnButtonText.setText(text);
        }
    }

    public CharSequence getWorkOnButtonText() {
        if (workOnButtonText == null) {
            return "";
        }

        return workOnButtonText.getText();
    }

    public void setWorkOnButtonVisibility(int visibility) {
        if (workOnButtonLayout != null) {
            workOnButtonLayout.setVisibility(visibility);
        }
    }

    public void setCheckBoxButtonText(CharSequence text) {
        if (dontShowTodayText != null) {
            dontShowTodayText.setText(text);
        }
    }

    public boolean isCheckedDontShowToday() {
        if (dontShowTodayCheckBox == null) {
            ToyLog.d("dontShowTodyCheckBox is null.");
            return false;
        }

        return dontShowTodayCheckBox.isChecked();
    }

    /**
     * Flips the checkbox and reports the new state to the listener; setChecked below changes the
     * state without notifying anyone.
     */
    private void toggleCheckBox() {
        if (dontShowTodayCheckBox != null) {
            final boolean checked = !dontShowTodayCheckBox.isChecked();
            dontShowTodayCheckBox.setChecked(checked);

            if (checkBoxChangeListener != null) {
                checkBoxChangeListener.onChangeCheckBox(checked);
            }
        }
    }

    public void setChecked(boolean checked) {
        if (dontShowTodayCheckBox != null) {
            dontShowTodayCheckBox.setChecked(checked);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("npbanner://clickimg")) {
            if (bannerClickListener != null) {
                bannerClickListener.onClick(bannerKey, CLICK_IMAGE);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are only logged; the progress bar is not hidden here.
        ToyLog.e("onReceivedError, errorCode " + errorCode + " description " + description + " url " + failingUrl);
    }
}
