/*
 * Wraps one NXToyBannerPromotion for NPPromotionManager. requestContent must come first:
 * showContent shows nothing unless imageLoaded is true, and only the static setImageLoaded writes
 * it. The image loader is a process-wide singleton, set up here on first use, and both loading and
 * showing use the same display options.
 */
package kr.co.callalin.npaccount.promotion.Banner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kr.co.callalin.npaccount.auth.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyBannerPromotion;
import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.BannerDismissListener;
import unnamed.BannerImageLoadTask;

/**
 * A promotion shown as a banner: its image is loaded first (into the image loader's caches), then
 * shown in a dialog. A click on the image hands its meta, and its pid when it sells a product,
 * and closes the banner.
 */
public class NPBannerPromotion {

    private final NXToyBannerPromotion banner;
    /**
     * Caching in memory and on disc lets the image fetched by requestContent be displayed by
     * showContent without a new download. These options also become the loader's defaults when
     * this promotion is the first to set the loader up.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * Stays false until setImageLoaded sets it; showContent refuses to show while it is false.
     */
    private boolean imageLoaded;

    public NPBannerPromotion(NXToyBannerPromotion banner) {
        this.banner = banner;
    }

    /**
     * Loads the image on the main thread's image loader; the listener hears it loaded or failed.
     */
    public void requestContent(Activity activity, NPPromotionRequestContentListener listener) {
        // The loader is global: whichever promotion comes first configures it with its own options
        // and the application context, and later promotions reuse that configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
                    .defaultDisplayImageOptions(imageOptions).build());
        }
        // The load is started on the UI thread, and this method returns before the image is
        // loaded.
        activity.runOnUiThread(new BannerImageLoadTask(this, banner.imgURL, listener));
    }

    /**
     * Shows the loaded image; the listener hears a click and the banner closed, or an error when
     * the image did not load.
     */
    public void showContent(Activity activity, NPPromotionShowContentListener listener) {
        // Without a loaded image no dialog is built, so onError is the only callback and no
        // dismiss is ever reported.
        if (!imageLoaded) {
            listener.onError();
            return;
        }
        Dialog dialog = new Dialog(activity, NPDialogBase.getToyDefaultTheme(activity));
        dialog.setContentView(R.layout.promotion_banner);
        ImageView image = (ImageView) dialog.findViewById(R.id.nppromotion_img);
        Button closeButton = (Button) dialog.findViewById(R.id.nppromotion_close_btn);
        ImageLoader.getInstance().displayImage(banner.imgURL, image, imageOptions);
        // A click reports first and dismisses second, so the listener hears onClick before the
        // dismiss listener runs.
        image.setOnClickListener(v -> {
            listener.onClick(clickResult());
            dialog.dismiss();
        });
        // The close button only dismisses; no click result is built.
        closeButton.setOnClickListener(v -> dialog.dismiss());
        // Every way of closing the dialog (the button, an image click or the back key) ends in
        // this one dismiss listener.
        dialog.setOnDismissListener(new BannerDismissListener(this, listener));
        dialog.show();
    }

    /**
     * A click's result: tagged PromotionPid when the promotion sells a product, else PromotionMeta.
     */
    private NXToyPromotionShowContentClickResult clickResult() {
        NXToyPromotionShowContentClickResult result = new NXToyPromotionShowContentClickResult();
        result.result.meta = banner.meta;
        result.result.pid = banner.pid;
        // The tag changes only when NXStringUtil.isNull accepts the pid. With pid null the result
        // is tagged PromotionMeta; with a pid such as "p1" it keeps the tag its constructor gave
        // it.
        if (NXStringUtil.isNull(banner.pid)) {
            result.requestTag = NXToyRequestTag.PromotionMeta.getValue();
        }
        return result;
    }

    // accessors of the image loading in unnamed
    public static DisplayImageOptions getImageOptions(NPBannerPromotion promotion) {
        return promotion.imageOptions;
    }

    /**
     * The only writer of imageLoaded.
     */
    public static void setImageLoaded(NPBannerPromotion promotion, boolean loaded) {
        promotion.imageLoaded = loaded;
    }
}
