/*
 * Dialog that shows a closing banner described by a JSON string passed in its arguments.
 * newInstance stores a theme and the JSON. onCreateDialog parses the JSON into the banner field,
 * and onCreateView then builds the view from that field. The view gets a close control, an exit
 * button, a custom button when the banner allows one, and a click action when an image URL exists.
 * Each of these is handled by a listener built with this dialog. The banner image is loaded
 * asynchronously through a freshly configured shared ImageLoader.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.callalin.core.log.ToyLog;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.banner.view.NXPClosingBannerView;

import unnamed.NXPClosingBannerCloseListener;
import unnamed.NXPClosingBannerClickListener;
import unnamed.NXPClosingBannerCustomButtonListener;
import unnamed.NXPClosingBannerExitButtonListener;
import unnamed.NXPClosingBannerImageLoadingListener;

public class NXPClosingBannerDialog extends NPDialogBase {

    public static final String TAG = "NXPClosingBannerDialog";

    /**
     * Argument key under which newInstance stores the banner JSON and onCreateDialog reads it.
     */
    public static final String KEY_ENDING_BANNER_DATA = "endingBannerData";

    //landing_type 2 == 하단버튼 없는 버전
    private static final int LAND_TYPE_NO_CUSTOM_BUTTON = 2;

    /**
     * Never null once parseBannerJson has run. If parsing yields nothing, it falls back to an
     * empty NXToyBanner.
     */
    private NXToyBanner banner;
    private Bitmap bannerImage;

    public static NXPClosingBannerDialog newInstance(Activity activity, String endingBannerData) {

        NXPClosingBannerDialog dialog = new NXPClosingBannerDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putString(KEY_ENDING_BANNER_DATA, endingBannerData);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // If the base returns no dialog, the fragment dismisses itself and the banner JSON is
        // never parsed.
        if (dialog == null) {
            dismiss();
            return null;
        } else {
            String bannerJson = getArguments().getString(KEY_ENDING_BANNER_DATA);
            // Parsing happens here because createClosingBannerView reads banner fields directly.
            parseBannerJson(bannerJson);
        }

        return dialog;
    }

    /**
     * Load banner image.
     * @param url Banner image url.
     * @param imageLoadingListener ImageLoadingListener
     */
    private void loadBannerImage(@NonNull String url, ImageLoadingListener imageLoadingListener) {

        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            // The shared ImageLoader singleton is torn down and set up again with this activity's
            // configuration on every load. Any earlier configuration of that singleton is
            // replaced.
            imageLoader.destroy();
        }

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .build();

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        imageLoader.init(configuration);

        // The load is asynchronous. The listener gets the bitmap or the failure later on the
        // loader's callback.
        ImageLoader.getInstance().loadImage(url, defaultOptions, imageLoadingListener);
    }

    /**
     * Forwards the action type to NXBannerManager with this dialog and the banner. Nothing is
     * reported once the fragment has no activity.
     */
    private void reportClosingBannerClick(int actionType) {

        Activity activity = getActivity();
        if (activity != null) {

            NXBannerManager bannerManager = NXBannerManager.getInstance(activity);
            bannerManager.clickClosingBanner(activity, this, banner, actionType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createClosingBannerView();
    }

    /**
     * Compose banner view.
     * @return banner view
     */
    private NXPClosingBannerView createClosingBannerView() {

        NXPClosingBannerView closingBannerView = (NXPClosingBannerView) View.inflate(getActivity(), R.layout.nxp_closing_banner_view,
                null);

        closingBannerView.setOnCloseButtonClickListener(new NXPClosingBannerCloseListener(this));

        // With an image URL, the image is loaded and the banner becomes clickable. Without one, a
        // default image is shown and no banner click listener is set.
        if (NXStringUtil.isNotNull(banner.imgURL)) {

            // The banner view itself is passed as the image listener, wrapped together with this
            // dialog.
            SimpleImageLoadingListener imageLoadingListener = createImageLoadingListener(
                    closingBannerView);
            loadBannerImage(banner.imgURL, imageLoadingListener);

            closingBannerView.setOnClosingBannerClickListener(new NXPClosingBannerClickListener(this));

        } else {
            closingBannerView.setDefaultClosingBannerImage();
        }

        // The custom button needs both button text and a landType other than 2. A banner with text
        // and landType 2 gets no custom button.
        if (NXStringUtil.isNotNull(banner.buttonText)
            && banner.landType != LAND_TYPE_NO_CUSTOM_BUTTON) {
            closingBannerView.setCustomButton(banner.buttonText, new NXPClosingBannerCustomButtonListener(this));
        }

        // The exit button is always added, labelled with the locale manager's quit_game string.
        closingBannerView.setExitButton(NXToyLocaleManager.getInstance(getActivity()).getString(R.string.quit_game), new NXPClosingBannerExitButtonListener(this));

        return closingBannerView;
    }

    private SimpleImageLoadingListener createImageLoadingListener(final ImageLoadingListener imageLoadingListener) {

        return new NXPClosingBannerImageLoadingListener(this, imageLoadingListener);
    }

    @Override
    public void onBackPressed() {
        // Reports action type 3 before the default back handling runs, while the activity is still
        // attached.
        reportClosingBannerClick(3);
        super.onBackPressed();
    }

    private void parseBannerJson(String bannerJson) {

        ToyLog.d("endingBannerJson:" + bannerJson);
        if (NXStringUtil.isNotNull(bannerJson)) {
            // Gson returns null for a JSON null literal. That case and empty input both end in the
            // default banner below.
            banner = new Gson().fromJson(bannerJson, NXToyBanner.class);
        }

        if (banner == null) {
            banner = new NXToyBanner();
        }
    }
}
