package kr.co.callalin.toy.android.ui.secondpassword;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.pending.NXPSecondPasswordLockPendingPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.pending.NXPSecondPasswordRegisterPendingPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.pending.NXPSecondPasswordResetPendingPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordChangePasswordPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordGenerationPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.setting.NXPSecondPasswordSetupPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForJoinPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForUnregisterPresenter;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordPendingView;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordRegisterView;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordSetupView;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.ViewHandlerActionListener;

/**
 * Chooses which second-password step to show from the password state and the request type, then
 * creates the matching presenter, view and dialog.
 */
public class NXPSecondPasswordViewHandler
{
    /**
     * These step numbers are also handed to the action listener, so changing them changes which
     * step it sees.
     */
    private static final int STEP_GENERATION = 0; // Generate step when the second password isn't registered
    private static final int STEP_CHANGE_PASSWORD = 1; // Change step for a reset password on a verify request
    private static final int STEP_CHANGE_PASSWORD_CONFIRM = 2; // Change step for a reset password on a setup request
    private static final int STEP_REGISTER_PENDING = 3; // Pending step while the registration is processing
    private static final int STEP_LOCK_PENDING = 4; // Pending step while the second password is locked
    private static final int STEP_RESET_PENDING = 5; // Reset pending step
    private static final int STEP_VERIFY_JOIN = 6; // Verify step for a registered password on a verify request
    private static final int STEP_SETUP = 7; // Setup step for a registered password on a setup request
    private static final int STEP_VERIFY_UNREGISTER = 8; // Verify step when unregister the account
    private static final int STEP_RESET_PENDING_ALT = 9; // Another reset pending step

    public static final int REQUEST_TYPE_VERIFY = 0;
    public static final int REQUEST_TYPE_SETUP = 1;

    private Activity activity;
    private int requestType;
    private NXPSecondPasswordState passwordState;
    private NPListener listener;

    /**
     * requestType is REQUEST_TYPE_VERIFY or REQUEST_TYPE_SETUP; any other value is handled as
     * setup.
     */
    public NXPSecondPasswordViewHandler(Activity activity, int requestType, NXPSecondPasswordState state)
    {
        this.activity = activity;
        this.requestType = requestType;
        this.passwordState = state;
    }

    /** Shows the dialog of a step; the action listener goes on to the step that follows another. */
    public static void showDialog(NXPSecondPasswordViewHandler handler, int step)
    {
        handler.showDialog(step);
    }

    public static void deliverResult(NXPSecondPasswordViewHandler handler, NXToyResult result)
    {
        handler.deliverResult(result);
    }

    public void doProcess(NPListener listener)
    {
        this.listener = listener;
        showDialog(getStepType());
    }

    private void showDialog(int step)
    {
        NXPBasePresenter presenter = createPresenter(step);
        NXPBaseView view = createView(step);
        // The dialog receives the state code only; the step is fixed by the presenter and view
        // passed in here.
        NXPSecondPasswordDialog dialog = NXPSecondPasswordDialog.newInstance(activity, passwordState.getValue());
        dialog.setPresenter(presenter);
        dialog.setView(view);
        dialog.show(activity.getFragmentManager(), NXPSecondPasswordDialog.TAG);
    }

    /**
     * Called when the request is complete
     *
     * @param result The all Information when the request is complete
     */
    private void deliverResult(NXToyResult result)
    {
        if (listener != null)
        {
            listener.onResult(result);
        }
    }

    /**
     * Any value other than REQUEST_TYPE_VERIFY maps to the setup tag.
     */
    public int getRequestTag()
    {
        return requestType == REQUEST_TYPE_VERIFY
                ? NXToyRequestTag.VerifySecondPassword.getValue()
                : NXToyRequestTag.SetupSecondPassword.getValue();
    }

    /**
     * Maps the {@link NXPSecondPasswordState} and the request type to the step
     * that decides which {@link NXPBasePresenter} and {@link NXPBaseView} objects are created.
     *
     * @return Dialog type
     */
    private int getStepType()
    {
        // A state not listed below keeps 0, which is STEP_GENERATION.
        int stepType = 0;

        if (passwordState == NXPSecondPasswordState.Unregistered)
        {
            stepType = STEP_GENERATION;
        }
        else if (passwordState == NXPSecondPasswordState.Processing)
        {
            stepType = STEP_REGISTER_PENDING;
        }
        else if (passwordState == NXPSecondPasswordState.Locked)
        {
            stepType = STEP_LOCK_PENDING;
        }
        else if (passwordState == NXPSecondPasswordState.Reset)
        {
            // A reset password is changed on both paths; only the step number differs, and both
            // share one presenter and one view.
            stepType = requestType == REQUEST_TYPE_VERIFY
                       ? STEP_CHANGE_PASSWORD
                       : STEP_CHANGE_PASSWORD_CONFIRM;
        }
        else if (passwordState == NXPSecondPasswordState.Registered)
        {
            stepType = requestType == REQUEST_TYPE_VERIFY
                       ? STEP_VERIFY_JOIN
                       : STEP_SETUP;
        }

        return stepType;
    }

    /**
     * Create a presenter depending on the dialog type.
     *
     * @return Instance of {@link NXPBasePresenter}
     */
    private NXPBasePresenter createPresenter(int type)
    {
        NXPBasePresenter presenter = null;
        // Step numbers that match no case leave the presenter null, and no action listener is
        // attached.
        switch (type)
        {
            case STEP_CHANGE_PASSWORD:
            case STEP_CHANGE_PASSWORD_CONFIRM:
                presenter = new NXPSecondPasswordChangePasswordPresenter(activity);
                break;
            case STEP_LOCK_PENDING:
                presenter = new NXPSecondPasswordLockPendingPresenter(activity);
                break;
            case STEP_REGISTER_PENDING:
                presenter = new NXPSecondPasswordRegisterPendingPresenter(activity);
                break;
            case STEP_GENERATION:
                presenter = new NXPSecondPasswordGenerationPresenter(activity);
                break;
            case STEP_RESET_PENDING:
            case STEP_RESET_PENDING_ALT:
                presenter = new NXPSecondPasswordResetPendingPresenter(activity);
                break;
            case STEP_VERIFY_JOIN:
                presenter = new NXPSecondPasswordVerifyForJoinPresenter(activity);
                break;
            case STEP_SETUP:
                presenter = new NXPSecondPasswordSetupPresenter(activity);
                break;
            case STEP_VERIFY_UNREGISTER:
                presenter = new NXPSecondPasswordVerifyForUnregisterPresenter(activity);
                break;
        }

        if (presenter != null)
        {
            // The listener is told the step type, so the same handler can react to each step
            // differently.
            presenter.setActionListener(createActionListener(type));
        }

        return presenter;
    }

    /**
     * Create the view about the dialog depending on the dialog type.
     *
     * @return instance of {@link NXPBaseView}
     */
    private NXPBaseView createView(int type)
    {
        NXPBaseView view = null;
        // Steps that share a view differ only in their presenter; a step with no case gives a null
        // view, which then fails when the dialog asks for it.
        switch (type)
        {
            case STEP_GENERATION:
            case STEP_CHANGE_PASSWORD:
            case STEP_CHANGE_PASSWORD_CONFIRM:
                view = (NXPBaseView) NXPSecondPasswordRegisterView.createView(activity);
                break;
            case STEP_LOCK_PENDING:
            case STEP_REGISTER_PENDING:
            case STEP_RESET_PENDING:
            case STEP_RESET_PENDING_ALT:
                view = (NXPBaseView) NXPSecondPasswordPendingView.createView(activity);
                break;
            case STEP_SETUP:
                view = (NXPBaseView) NXPSecondPasswordSetupView.createView(activity);
                break;
            case STEP_VERIFY_JOIN:
            case STEP_VERIFY_UNREGISTER:
                view = (NXPBaseView) NXPSecondPasswordVerifyView.createView(activity);
                break;
        }

        return view;
    }

    private NXPActionListener createActionListener(int type)
    {
        return new ViewHandlerActionListener(this, type);
    }
}
