/*
 * Starts a Universal Image Loader fetch of one banner image, using the display options of the
 * given promotion. The outcome arrives later through a BannerImageLoadingListener, which reads
 * this task's promotion and content listener to record whether the image loaded and to report
 * success or failure.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

/**
 * 배너 호출 후 이미지 로드를 담당하는 Task
 * UIL ImageLoadingListener로 이미지 로드 결과를 전달받는다.
 *
 */
public class BannerImageLoadTask implements Runnable {
    final NPBannerPromotion promotion;
    final String imageUrl;
    final NPPromotionRequestContentListener contentListener;

    public BannerImageLoadTask(NPBannerPromotion promotion, String imageUrl, NPPromotionRequestContentListener contentListener) {
        this.promotion = promotion;
        this.imageUrl = imageUrl;
        this.contentListener = contentListener;
    }

    @Override
    public void run() {
        // loadImage returns at once and the result comes back through the listener, so run()
        // itself never reports success or failure.
        ImageLoader.getInstance().loadImage(imageUrl, NPBannerPromotion.getImageOptions(this.promotion),
                new BannerImageLoadingListener(this));
    }
}
