package kr.co.callalin.toy.android.ui.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class NXToyFullBannerActivity extends NPActivity {

    /**
     * Index into bannerList of the banner on screen. It only moves forward, and reaching
     * bannerList.size() means every banner has been shown.
     */
    private int bannerIndex;
    private LinearLayout toggleLayout;
    private LinearLayout goLayout;
    private LinearLayout toggleStatusLayout;
    private TextView goText;
    private ImageView closeImage;
    private WebView webView;
    private List<NXToyBanner> bannerList;
    
    public NXProgressDialog progressDialog;

    private NXBannerManager bannerManager;
    private NPAccount account;

    private static final int LAND_TYPE_BLOCKED = 2;
    public static final String EXTRA_BANNER_LIST_INFO = "NPGetBannerListResultSet";

    private String htmlTemplate = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\"></head>" +
                                  "<body style='margin:0;padding:0; background-color:darkgray;'>" +
                                  "<script>function c(){document.location.href='npbanner://clickimg';}</script>" +
                                  "<style type='text/css'>img { width: 100%% ; height: auto; }</style>" +
                                  "<img onclick='c()' src=\"%s\"/></body></html>";

    @Override
    public void onBackPressed() {
    	// Back is ignored while a page loads; otherwise it moves to the next banner. For example,
    	// with 3 banners index 2 becomes 3 and the activity is dismissed.
    	if (progressDialog == null || progressDialog.isShowing() == false) {
	        bannerIndex++;
	
	        if (bannerIndex < bannerList.size()) {
	            showBanner();
	        } else {
	            account.dismissBannerActivity(NXToyFullBannerActivity.this);
	        }
    	}
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner);

        bannerIndex = 0;
        account = NPAccount.getInstance(NXToyFullBannerActivity.this);
        bannerManager = NXBannerManager.getInstance(NXToyFullBannerActivity.this);
        
        webView = (WebView) findViewById(R.id.npbanner_webview);
        webView.setWebViewClient(new WebViewClientClass());
        webView.setVerticalScrollbarOverlay(true);
        webView.setBackgroundColor(Color.DKGRAY);

        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);
        
        progressDialog = new NXProgressDialog(this) ;

        Intent intent = getIntent();
        String bannerListInfo = intent.getStringExtra(EXTRA_BANNER_LIST_INFO);
        Gson gson = new Gson();
        NXToyBannerListResult.ResultSet resultSet = gson.fromJson(bannerListInfo, NXToyBannerListResult.ResultSet.class);
        bannerList = resultSet.bannerList ;

        closeImage = (ImageView) findViewById(R.id.npbanner_close_iv);

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                account.dismissBannerActivity(NXToyFullBannerActivity.this);
            }
        });

        toggleStatusLayout = (LinearLayout) findViewById(R.id.npbanner_toggle_status_ll);
        toggleLayout = (LinearLayout) findViewById(R.id.npbanner_toggle_ll);

        toggleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The toggle needs two taps: the first shows the status layout and the second
                // moves to the next banner. showBanner hides the status again for each new banner.
                if (bannerIndex < bannerList.size()) {
                    
                    if (toggleStatusLayout.getVisibility() == View.VISIBLE) {
                        bannerIndex++;
                        if (bannerIndex < bannerList.size()) {
                            showBanner();
                        }else{
                            account.dismissBannerActivity(NXToyFullBannerActivity.this);
                        }
                    } else {
                        showToggleOn();
                    }
                }
            }
        });

        goLayout = (LinearLayout) findViewById(R.id.npbanner_go_ll);
        goLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a go-button tap; image taps from the page pass false.
                bannerManager.clickFullBanner(NXToyFullBannerActivity.this, bannerList.get(bannerIndex), true);
            }
        });
        goText = (TextView) findViewById(R.id.npbanner_go_text_tv);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Caps the go label at half the screen width, e.g. 540 px on a 1080 px wide display.
        goText.setMaxWidth((int)(displayMetrics.widthPixels * 0.5));

        showBanner();
    }

    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading npbanner links; it loads other schemes
            // itself.
            switch (Uri.parse(url).getScheme()) {
            case "npbanner":
                // the banner page reports an image tap as npbanner://clickimg
                if (url.endsWith("clickimg")) {
                    bannerManager.clickFullBanner(NXToyFullBannerActivity.this, bannerList.get(bannerIndex), false);
                }
                return true;
            default:
                return false;
            }
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The dialog also gates onBackPressed, so back does nothing until the page finishes or
			// fails.
			progressDialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressDialog.dismiss();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Toast.makeText(NXToyFullBannerActivity.this, getString(R.string.banner_network_error), Toast.LENGTH_SHORT).show();
			
			progressDialog.dismiss();
			webView.stopLoading();
			// false clears only the in-memory cache and keeps disk files.
			webView.clearCache(false);
		}
    }

    private void showBanner() {
        // HTML-encoding keeps the URL inside the src attribute. A null imgURL becomes the text
        // "null" through String.valueOf.
        String URL = String.format(htmlTemplate, TextUtils.htmlEncode(String.valueOf(bannerList.get(bannerIndex).imgURL)));
        webView.loadDataWithBaseURL(null, URL, "text/html", "UTF8", null);

        hideToggle();
        
        // Hides the go button when there is no text or landType is LAND_TYPE_BLOCKED; INVISIBLE
        // keeps its space in the layout.
        if(NXStringUtil.isNull(bannerList.get(bannerIndex).buttonText) || LAND_TYPE_BLOCKED == bannerList.get(bannerIndex).landType) {
            goLayout.setVisibility(View.INVISIBLE);
        } else {
            goLayout.setVisibility(View.VISIBLE);
            goText.setText(bannerList.get(bannerIndex).buttonText);
        }
    }
    
    /**
     * Arms the toggle, so the next toggle tap moves to the next banner instead of calling this
     * again.
     */
    private void showToggleOn() {
        toggleStatusLayout.setVisibility(View.VISIBLE);
        toggleLayout.setBackgroundResource(R.drawable.toggle_bg_t);
    }

    private void hideToggle() {
        toggleStatusLayout.setVisibility(View.GONE);
        toggleLayout.setBackgroundResource(R.drawable.toggle_bg_n);
    }
}
