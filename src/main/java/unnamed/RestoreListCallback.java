package unnamed;

import com.callalin.platform.store.billing.Transaction;

import java.util.List;

/**
 * 과거에서 지금까지의 구매 복원 내역을 반환하는 콜백
 */
public interface RestoreListCallback {

    /**
     * 복원 처리를 마치고 복원된 트렌젝션을 반환한다.
     *
     * @param txs 복원된 트렌젝션 목록
     */
    void onTransactionsRestored(final List<Transaction> txs);

}
