/*
 * Turns Universal Image Loader callbacks into the promotion's image-loaded flag and a call on the
 * task's content listener. Failure and cancellation both clear the flag and report
 * PROMOTION_IMAGE_LOAD_FAIL, completion sets the flag and calls onSuccess, and the start event is
 * only logged. Each outcome that ends a load updates the flag first and notifies the listener
 * second.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

/**
 * 이미지 로드 결과에 따른 콜백을 처리한다.
 *
 */
class BannerImageLoadingListener implements ImageLoadingListener {
    final BannerImageLoadTask loadTask;

    BannerImageLoadingListener(BannerImageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        NXLog.debug("onLoadingStarted:" + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        NXLog.debug("onLoadingFailed:" + imageUri);

        // The flag is cleared before onFailed is called, so a listener that checks it during that
        // call already sees false.
        NPBannerPromotion.setImageLoaded(loadTask.promotion, false);

        // 원인 예외가 없는 실패도 있으므로 이때는 실패 타입을 메세지로 쓴다.
        String message = failReason.getCause() != null
                ? failReason.getCause().getMessage()
                : String.valueOf(failReason.getType());
        // The content listener gets the fixed image-load-fail code together with either the
        // cause's message or the failure type.
        loadTask.contentListener.onFailed(NXToyErrorCode.PROMOTION_IMAGE_LOAD_FAIL.getCode(), message);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        NXLog.debug("onLoadingComplete:" + imageUri);

        // The flag is set before onSuccess, so a listener that reads it during that call already
        // sees the image as loaded.
        NPBannerPromotion.setImageLoaded(loadTask.promotion, true);

        loadTask.contentListener.onSuccess();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        NXLog.debug("onLoadingCancelled:" + imageUri);

        NPBannerPromotion.setImageLoaded(loadTask.promotion, false);
        // 캔슬도 fail로 처리하며 오류 메세지를 체크하도록 한다.
        loadTask.contentListener.onFailed(NXToyErrorCode.PROMOTION_IMAGE_LOAD_FAIL.getCode(), "Load Cancel");
    }
}
