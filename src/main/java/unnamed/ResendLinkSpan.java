/*
 * Turns a tap on the span into the pending view's presenter call; the presenter is fetched from
 * the view on each click rather than held by the span.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordPendingView;

/**
 * The link in the waiting screen's text that asks for the mail again.
 */
public class ResendLinkSpan extends ClickableSpan {
    final NXPSecondPasswordPendingView view;

    public ResendLinkSpan(NXPSecondPasswordPendingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        NXPSecondPasswordPendingView.getPresenter(view).onResendEmail();
    }
}
