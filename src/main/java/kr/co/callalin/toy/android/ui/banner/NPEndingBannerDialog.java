/*
 * Shows a closing banner built from a JSON string passed in the fragment arguments, with an image,
 * an action button and a quit-game control. newInstance stores the theme and the JSON.
 * onCreateDialog parses the JSON into banner and fills any missing image or button data with
 * localized defaults. It then attaches listener objects to the three views; those listeners reach
 * back into this dialog through the static accessors at the bottom. The banner and bannerManager
 * fields are set in onCreateDialog and shared with those listeners and with onBackPressed, so the
 * dialog must be created before any click or back press arrives.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.EndingBannerButton0Listener;
import unnamed.EndingBannerButton1Listener;
import unnamed.EndingBannerButton2Listener;

public class NPEndingBannerDialog extends NPDialogBase {
    public static final String KEY_ENDING_BANNER_DATA = "endingBannerData";
    public static final String TAG = "NPEndingBannerDialog";
    /**
     * Land type that the button branch treats like a missing button: a banner carrying it gets the
     * default button text, default URL and land type 0 instead.
     */
    private static final int LAND_TYPE_CLOSE = 2;
    /**
     * Null after parsing when no JSON was supplied, in which case onCreateDialog builds a default
     * banner, so it is non-null once onCreateDialog has returned a dialog.
     */
    private NXToyBanner banner;
    private NXBannerManager bannerManager;

    public static NPEndingBannerDialog newInstance(Activity activity, String data) {
        NPEndingBannerDialog dialog = new NPEndingBannerDialog();
        Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_ENDING_BANNER_DATA, data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A null dialog from the base class is treated as a failure: the fragment dismisses itself
        // instead of inflating a layout into nothing.
        if (dialog == null) {
            dismiss();
            return null;
        }
        dialog.setContentView(R.layout.endingbanner);

        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        String data = getArguments().getString(KEY_ENDING_BANNER_DATA);

        loadBannerFromJson(data);

        bannerManager = NXBannerManager.getInstance(activity);
        ImageView image = (ImageView)dialog.findViewById(R.id.npendingbanner_img);
        Button btn = (Button)dialog.findViewById(R.id.npendingbanner_custom_btn);
        LinearLayout closebtn = (LinearLayout)dialog.findViewById(R.id.npendingbanner_endgame_btn);
        TextView closetext = (TextView)dialog.findViewById(R.id.npendingbanner_go_text_tv);

        closetext.setText(localeManager.getString(R.string.quit_game));

        // No banner was parsed, so every field comes from localized resources and the bundled
        // image, giving the listeners a complete banner to read.
        if(banner == null){
            banner = new NXToyBanner();
            banner.buttonText = localeManager.getString(R.string.npendingbanner_btn_text); // 버튼 텍스트
            banner.imgLandType = 0;
            banner.imgLandURL = localeManager.getString(R.string.npendingbanner_img_landurl); // 이미지 클릭시 기본 URL
            banner.imgURL = "";
            banner.landType = 0; // 버튼 클릭
            banner.landURL = localeManager.getString(R.string.npendingbanner_btn_landurl); // 버튼 클릭시 기본 URL
            image.setImageResource(R.drawable.endingbanner_default_72);
            btn.setText(banner.buttonText);
        }else{
            if (NXStringUtil.isNotNull(banner.imgURL) == false) { // 이미지 URL이 없는 경우:
                banner.imgLandType = 0;
                banner.imgLandURL = localeManager.getString(R.string.npendingbanner_img_landurl);
                banner.imgURL = "";
                image.setImageResource(R.drawable.endingbanner_default_72);
            }else{
                // Any earlier initialisation of the shared ImageLoader singleton is destroyed
                // first so it can be initialised again with this activity and a configuration that
                // caches images on disc.
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().destroy();
                }

                // ImageLoader 생성
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).defaultDisplayImageOptions(options).build();
                ImageLoader.getInstance().init(config);
                ImageLoader.getInstance().displayImage(banner.imgURL, image, options);
            }

            // Example: buttonText "Go" with landType 2 takes this branch, so the button shows the
            // default text and opens the default URL with land type 0; "Go" with landType 1 keeps
            // its own text and land data.
            if (NXStringUtil.isNotNull(banner.buttonText) == false || (banner.landType == LAND_TYPE_CLOSE)) {													// 버튼 텍스트가 없거나 랜드타입이 종료인 경우
                banner.landType = 0; // 버튼 클릭
                banner.buttonText = localeManager.getString(R.string.npendingbanner_btn_text); // 버튼 텍스트
                banner.landURL = localeManager.getString(R.string.npendingbanner_btn_landurl); // 버튼 클릭시 기본 URL
                btn.setText(banner.buttonText);
            }else{ // 버튼 텍스트가 있는 경우:
                btn.setText(banner.buttonText);
            }

        }

        // Each listener is handed this dialog and reads banner and bannerManager through the
        // static accessors below.
        image.setOnClickListener(new EndingBannerButton0Listener(this));
        btn.setOnClickListener(new EndingBannerButton1Listener(this));
        closebtn.setOnClickListener(new EndingBannerButton2Listener(this));
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Reports the back press to the banner manager, with the code 3, before the base class
        // handles it; bannerManager must already have been set by onCreateDialog.
        bannerManager.clickEndingBanner(getDialog().getOwnerActivity(),this, banner, 3);
        super.onBackPressed();
    }

    /**
     * Leaves banner untouched when the string fails NXStringUtil.isNotNull; malformed JSON makes
     * Gson throw out of onCreateDialog.
     */
    private void loadBannerFromJson(String json) {
        NXLog.debug("endingBannerJson:" + json);
        if (NXStringUtil.isNotNull(json)) {
            Gson gson = new Gson();
            banner = gson.fromJson(json, NXToyBanner.class);
        }
    }

    // accessors of the listeners in unnamed
    public static NXToyBanner getBanner(NPEndingBannerDialog dialog) {
        return dialog.banner;
    }

    public static NXBannerManager getBannerManager(NPEndingBannerDialog dialog) {
        return dialog.bannerManager;
    }
}
