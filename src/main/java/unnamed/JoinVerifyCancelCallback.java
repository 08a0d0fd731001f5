/*
 * Click listener that ends the join verification as cancelled, handing the result it was built
 * with to the presenter's finish listener.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForJoinPresenter;

/**
 * The user confirms leaving the verify screen: the cancel is reported and the screen closes.
 */
public class JoinVerifyCancelCallback implements View.OnClickListener {
    final NXPSecondPasswordVerifyForJoinPresenter presenter;
    final NXToySecondPasswordResult result;

    public JoinVerifyCancelCallback(NXPSecondPasswordVerifyForJoinPresenter presenter, NXToySecondPasswordResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    /**
     * The cancel is reported first. The keyboard is then hidden while the view still exists, and
     * only after that is the view dismissed.
     */
    @Override
    public void onClick(View v) {
        presenter.finishListener.onCancel(result);
        presenter.verifyView.hideSoftKeyboard();
        presenter.verifyView.onDismiss();
    }
}
