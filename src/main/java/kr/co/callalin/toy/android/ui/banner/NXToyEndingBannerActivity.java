/*
 * Shows the end-of-game banner passed as JSON in the EXTRA_ENDING_BANNER_INFO extra, or a default
 * banner built from locale strings when none is parsed. onCreate fills in missing image or button
 * data with default strings and a bundled drawable. It then wires the image, the custom button and
 * the end-game area so each reports its own land type to NXBannerManager.clickEndingBanner before
 * finishing. textViewSetting sets the localized quit label again on create, resume and
 * configuration change.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class NXToyEndingBannerActivity extends NPActivity {

	/**
	 * landType value that drops the banner's own link: such banners get the default button text
	 * and URL instead.
	 */
	private static final int LAND_TYPE_BLOCKED = 2;
	public static final String EXTRA_ENDING_BANNER_INFO = "NP_ENDING_BANNER_INFO";

	private NXToyBanner banner;
	private NXBannerManager bannerManager;
	
	private NXToyLocaleManager localeManager;

	@Override
	public void onBackPressed() {
		// Back counts as the end-game choice (land type 3) before the activity closes.
		bannerManager.clickEndingBanner(this, banner, 3);
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Sets the localized quit label again after a configuration change.
		textViewSetting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endingbanner);

		localeManager = NXToyLocaleManager.getInstance();
		bannerManager = NXBannerManager.getInstance(getApplicationContext());
		
		textViewSetting();
		
		ImageView imgView = (ImageView) findViewById(R.id.npendingbanner_img);
		Button endgameBtn = (Button) findViewById(R.id.npendingbanner_custom_btn);
		LinearLayout endgameLayout = (LinearLayout) findViewById(R.id.npendingbanner_endgame_btn);

		String endingBannerJson = getIntent().getStringExtra(
				EXTRA_ENDING_BANNER_INFO);
		NXLog.debug("endingBannerJson:" + endingBannerJson);
		// An empty string skips parsing, so banner stays null and the default banner below is
		// built.
		if (!endingBannerJson.equals("")) {
			Gson gson = new Gson();
			banner = gson.fromJson(endingBannerJson, NXToyBanner.class);
		}

		// Also reached if Gson returns null, so banner is never null after onCreate and the click
		// handlers can use it.
		if (banner == null) {
			banner = new NXToyBanner();

			banner.buttonText = localeManager.getString(R.string.npendingbanner_btn_text);
			banner.imgLandType = 0;
			banner.imgLandURL = localeManager.getString(R.string.npendingbanner_img_landurl);
			banner.imgURL = "";
			banner.landType = 0;
			banner.landURL = localeManager.getString(R.string.npendingbanner_btn_landurl);

			imgView.setImageResource(R.drawable.endingbanner_default_72);
			endgameBtn.setText(banner.buttonText);
		} else {

			if(NXStringUtil.isNotNull(banner.imgURL)) {
				
				// The shared ImageLoader is shut down and set up again, so the disc-caching
				// options built here become its configuration.
				if (ImageLoader.getInstance().isInited())
					ImageLoader.getInstance().destroy();

				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.defaultDisplayImageOptions(options).build();

				ImageLoader.getInstance().init(config);
				ImageLoader.getInstance().displayImage(banner.imgURL, imgView, options);
			
			} else {
				// With no image URL, the bundled drawable is shown and an image tap leads to the
				// default landing URL.
				banner.imgLandType   = 0;
				banner.imgLandURL    = localeManager.getString(R.string.npendingbanner_img_landurl);
				banner.imgURL        = "";

				imgView.setImageResource(R.drawable.endingbanner_default_72);
			}

			// Example: a banner with landType 2 and text "Go" still shows the default text, with
			// landType reset to 0 and the default landing URL.
			if (NXStringUtil.isNull(banner.buttonText)
					|| LAND_TYPE_BLOCKED == banner.landType) {

				banner.landType     = 0;
				banner.buttonText   = localeManager.getString(R.string.npendingbanner_btn_text);
				banner.landURL      = localeManager.getString(R.string.npendingbanner_btn_landurl);

				endgameBtn.setText(banner.buttonText);
			} else {
				endgameBtn.setText(banner.buttonText);
			}
		}

		imgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Image taps report LAND_TYPE_IMAGE_BANNER, while the button reports
				// LAND_TYPE_BUTTON_TEXT.
				bannerManager.clickEndingBanner(NXToyEndingBannerActivity.this,
						banner, NXBannerManager.LAND_TYPE_IMAGE_BANNER);

				finish();
			}
		});

		endgameBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bannerManager.clickEndingBanner(NXToyEndingBannerActivity.this,
						banner, NXBannerManager.LAND_TYPE_BUTTON_TEXT);

				finish();
			}
		});

		endgameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end-game area reports 3, the same value a back press sends.
				bannerManager
						.clickEndingBanner(NXToyEndingBannerActivity.this,
								banner, 3);

				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		textViewSetting();
	}

	/**
	 * Looks up the label each time, so a changed locale shows after resume or rotation.
	 */
	public void textViewSetting(){
		((TextView)findViewById(R.id.npendingbanner_go_text_tv)).setText(localeManager.getString(R.string.quit_game));
	}
}
