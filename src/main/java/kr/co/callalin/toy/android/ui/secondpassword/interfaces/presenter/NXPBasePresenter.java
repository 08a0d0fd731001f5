/*
 * Presenter side of a second-password step, generic over its view type, which in turn names its
 * presenter type, so each step's view and presenter are typed to each other.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter;

import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

/**
 * The logic of one second-password step: it drives its view and tells the action listener how the
 * step ended.
 */
public interface NXPBasePresenter<V extends NXPBaseView> {
    /**
     * Binds the view; an implementation needs it before it can drive or close the screen.
     */
    void setView(V view);

    void setActionListener(NXPActionListener actionListener);

    void onCancel();

    void onSuccess(NXToyResult result);

    void onFail(NXToyResult result);

    /** A message with a positive button and, when its listener is given, a negative one. */
    void showMessageBox(String message, View.OnClickListener positive, View.OnClickListener negative);
}
