/*
 * Last stage of the promotion content chain. When onFinish arrives, it stores the banner list in
 * the manager's promotion cache under key and sends a GetPromotion result to the listener. The
 * per-item onSuccess and onFailed calls do nothing here, because PromotionContentChainListener
 * handles each item and forwards only onFinish.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;

import java.util.List;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.promotion.result.NXToyPromotionResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 배너 콘텐츠를 캐싱하는 리스너
 * 콘텐츠 로딩이 끝나면 배너 리스트를 캐시에 저장하고 결과를 리턴한다.
 *
 */
public class PromotionCacheListener implements NPPromotionRequestContentListener {
    final NPPromotionManager manager;
    final String key;
    final List bannerList;
    final NPListener listener;

    public PromotionCacheListener(NPPromotionManager manager, String key, List bannerList, NPListener listener) {
        this.manager = manager;
        this.key = key;
        this.bannerList = bannerList;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(int i, String s) {
    }

    @Override
    public void onFinish() {
        // The result comes from the no-argument constructor, so its error fields are whatever that
        // constructor sets.
        NXToyPromotionResult retResult = new NXToyPromotionResult();
        retResult.requestTag = NXToyRequestTag.GetPromotion.getValue();
        // The cache is written before the listener is notified, so code running in onResult can
        // already read the entry for key.
        NPPromotionManager.getPromotionCache(manager).put(this.key, this.bannerList);
        this.listener.onResult(retResult);
    }
}
