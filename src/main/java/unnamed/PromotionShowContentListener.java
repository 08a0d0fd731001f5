package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.ListIterator;

import kr.co.callalin.npaccount.auth.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 배너 다이얼로그 dismiss 처리를 담당하는 리스너
 * onDismiss() 콜백 후 배너 다이얼로그 리스트의 다음 배너를 호출하도록 한다.
 * 현재 배너는 리스트에서 삭제한다.
 * 배너 다이얼로그의 클릭 이벤트 처리를 담당함
 *
 */
public class PromotionShowContentListener implements NPPromotionShowContentListener {
    /**
     * Shows banners one after another through a shared iterator. Each dismissal removes the
     * current banner and shows the next.
     */
    final NPPromotionManager manager;
    final ListIterator iterator;
    final NPListener listener;
    final Activity activity;

    public PromotionShowContentListener(NPPromotionManager manager, ListIterator iterator, NPListener listener, Activity activity) {
        this.manager = manager;
        this.iterator = iterator;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(NXToyPromotionShowContentClickResult result) {
        // A click is forwarded only when a listener exists.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onDismiss() {
        // 다음 배너로 넘어간다.
        iterator.remove();
        if (!iterator.hasNext()) {
            // After the last banner, a success result tagged ShowPromotion is sent. listener must
            // be non-null here, unlike in onClick.
            listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.ShowPromotion.getValue()));
            return;
        }

        // 다음 배너 노출
        manager.showContent(activity, iterator, listener);
    }

    @Override
    public void onError() {
    }
}
