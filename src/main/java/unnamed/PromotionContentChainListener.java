/*
 * Loads promotion content one item at a time through a shared ListIterator. After each item
 * succeeds or fails, it asks the manager for the next item while any remain. Once the iterator is
 * used up, it calls onFinish on the wrapped content listener. The wrapped listener is passed along
 * to every next request.
 */
package unnamed;

import java.util.ListIterator;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;

/**
 * 프로모션 호출에 따른 콘텐츠를 호출 후 작업을 처리하는 chain을 담당하는 리스너
 * 다음 콘텐츠를 호출한다.
 *
 */
public class PromotionContentChainListener implements NPPromotionRequestContentListener {
    final NPPromotionManager manager;
    final ListIterator iterator;
    final NPPromotionRequestContentListener contentListener;

    public PromotionContentChainListener(NPPromotionManager manager, ListIterator iterator, NPPromotionRequestContentListener contentListener) {
        this.manager = manager;
        this.iterator = iterator;
        this.contentListener = contentListener;
    }

    @Override
    public void onSuccess() {
        // A successful item stays in the list, and the chain moves on.
        if (iterator.hasNext()) {
            // 다음 콘텐츠 요청
            NPPromotionManager.requestNextContent(manager, iterator, contentListener);
        } else {
            contentListener.onFinish();
        }
    }

    @Override
    public void onFailed(int i, String s) {
        // remove() drops the item most recently returned by next(), so it must run before
        // requestNextContent moves the iterator. For example, with A, B and C, if B fails then B
        // is removed, C is requested, and onFinish sees A and C.
        iterator.remove();
        if (iterator.hasNext()) {
            // 다음 콘텐츠 요청
            NPPromotionManager.requestNextContent(manager, iterator, contentListener);
        } else {
            contentListener.onFinish();
        }
    }

    /**
     * Left empty because the wrapped content listener, and not this chain link, receives onFinish.
     */
    @Override
    public void onFinish() {
    }
}
