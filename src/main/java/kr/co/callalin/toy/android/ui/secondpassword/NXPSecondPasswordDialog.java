/*
 * Hosts one step of the second-password flow as a dialog whose presenter and view are handed in
 * through setPresenter and setView before it is shown. newInstance stores the theme and a state
 * code in the arguments, and onCreateDialog turns that code back into an NXPSecondPasswordState.
 * onCreateView shows the supplied view, and each onResume links the view to this fragment and the
 * presenter to the view.
 */
package kr.co.callalin.toy.android.ui.secondpassword;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalin.core.log.NXLog;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

public class NXPSecondPasswordDialog extends NPDialogBase
{
    public static final String TAG = "NXP2ndPasswordDialog";

    private static final String STATUS_KEY = "status";
    private NXPBasePresenter presenter;
    private NXPBaseView view;
    /**
     * Restored from the arguments in onCreateDialog, where a missing key is read as code 0.
     */
    private NXPSecondPasswordState state;

    public static NXPSecondPasswordDialog newInstance(final Activity activity, int status)
    {
        NXPSecondPasswordDialog dialog = new NXPSecondPasswordDialog();
        Bundle args = new Bundle();
        args.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        args.putInt(STATUS_KEY, status);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null)
        {
            NXLog.debug("Dialog is null");
            dismiss();
            dialog = null;
        }
        else
        {
            // Runs only when the base class returned a dialog; on null the fragment dismisses
            // itself instead.
            state = NXPSecondPasswordState.getStateByCode(getArguments().getInt(STATUS_KEY, 0));
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Needs setView called before showing; a re-created dialog without a view is dismissed.
        if (view == null)
        {
            dismiss();
            return null;
        }
        return view.getView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Skipped when no view was supplied, the same case in which onCreateView dismisses;
        // otherwise presenter is dereferenced here, so it must be set whenever view is.
        if (view == null)
        {
            return;
        }
        view.setFragment(this);
        presenter.setView(view);
    }

    @Override
    public void onBackPressed()
    {
        // Back presses are handed entirely to the view, which requires setView to have been
        // called.
        view.onBackPressed();
    }

    public void setPresenter(NXPBasePresenter presenter)
    {
        this.presenter = presenter;
    }

    public void setView(NXPBaseView view)
    {
        this.view = view;
    }

    /**
     * Progress handling is left to the base class; both overrides only pass the call through.
     */
    @Override
    public void showProgressDialog()
    {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog()
    {
        super.dismissProgressDialog();
    }
}
