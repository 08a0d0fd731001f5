/*
 * Drives one billing transaction through a chain of PurchaseState steps. process picks the first
 * step from the transaction's state, and steps advance by calling setStep, directly or from a
 * request listener. setStep routes each change through a break-point check. The check's
 * ProcessorErrorCallback runs the step and fires the completion callback when the step left
 * current is DeliveryWaitStep or FinishStep. That callback reads and writes the transaction, step
 * and callback fields, which is why they are package-visible.
 */
package unnamed;

import android.app.Activity;

import com.callalin.platform.store.billing.BreakPoint;
import com.callalin.platform.store.billing.Constants;
import kr.co.callalin.utility.Logger;
import com.callalin.platform.store.billing.Processor;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.internal.LogSender;

public class TransactionProcessor {
    private static final String TAG = TransactionProcessor.class.getName();
    /**
     * This counter is shared by all processors: the first gets id 1111, the next 1112, and so on;
     * the ids tag the log lines.
     */
    private static Integer idCounter = 1111;
    private Integer id;
    private Activity activity;

    Transaction transaction;
    TransactionCallback callback;
    PurchaseState step;

    public TransactionProcessor(Transaction transaction) {
        this.transaction = transaction;
        this.id = nextId();
    }

    /**
     * Replaces any previous completion callback. It is set before the first step so the completion
     * check can report to it.
     */
    public void process(TransactionCallback listener) {
        Logger.d(TAG, "==================================");
        this.callback = listener;

        // process can resume a transaction. Initialized and PromotionInitialized start vendor
        // checks, VendorPurchased resumes at the server purchase, and Consumed starts the restore
        // flow. Any other state fails with BillingInvalidTransactionStateError, e.g. a Canceled
        // transaction goes to FailStep and then FinishStep.
        switch (transaction.getState()) {
            case Initialized:
                setStep(new VendorCheckState());
                break;
            case PromotionInitialized:
                setStep(new PromotionVendorCheckState());
                break;
            case VendorPurchased:
                setStep(new ServerPurchaseState());
                break;
            case Consumed:
                setStep(new RestoreFlow());
                break;
            default:
                Logger.e(TAG, "In process, transaction state not matched. state:" + transaction.getState());
                transaction.setError(com.callalin.platform.store.billing.Error.createFromErrorCode(Constants.ErrorCode.BillingInvalidTransactionStateError));
                setStep(new FailStep());
        }
    }


    ///// internal stuff /////

    void setStep(PurchaseState step) {
        // Each step change passes through here. The step is not run directly; it is handed to the
        // break-point check together with a ProcessorErrorCallback that drives this same
        // processor.
        this.step = step;

        String stepName = this.step.getClass().getSimpleName();
        // The flag tells the check whether this step is one where the flow rests and completion is
        // reported.
        boolean checkContinue = shouldCheckContinue(this.step);
        BreakPoint.checkContinue(stepName, checkContinue, new ProcessorErrorCallback(this, this));
    }

    void runCurrentStep() {
        // This notification happens even when no step is set.
        Processor.willProcess(transaction);

        if (null != this.step) {
            Logger.d(TAG, "--------------------------------");
            Logger.d(TAG, "[Billing#" + this.getId() + "] " + this.step.getClass().getSimpleName() + " will process.");
            Logger.d(TAG, "[" + this.transaction + "]");
            // Each step execution sends a billing log with the transaction's current state.
            LogSender.sendBillingLog(transaction);
            this.step.execute(this);
        }
    }

    /**
     * Gives true for DeliveryWaitStep and FinishStep, and false for null and unlisted types. The
     * checks run in order, so a subclass of an earlier-listed type gets that type's answer.
     */
    boolean shouldCheckContinue(PurchaseState currentStep) {
        // 값 체크를 해야하면 true
        boolean shouldCheck = false;
        if (null != currentStep) {
            if (currentStep instanceof PromotionVendorCheckState) return false;
            if (currentStep instanceof VendorCheckState) return false;
            if (currentStep instanceof PromotionFlow) return false;
            if (currentStep instanceof IssueStep) return false;
            if (currentStep instanceof VendorPurchaseState) return false;
            if (currentStep instanceof ServerPurchaseState) return false;
            if (currentStep instanceof VendorConsumeState) return false;
            if (currentStep instanceof RestoreFlow) return false;
            if (currentStep instanceof ConsumeStep) return false;
            if (currentStep instanceof PostConsumeState) return false;
            if (currentStep instanceof DeliveryWaitStep) return true;
            if (currentStep instanceof CancelStep) return false;
            if (currentStep instanceof FailStep) return false;

            if (currentStep instanceof FinishStep) return true;

        }

        return shouldCheck;
    }

    ///// getter /////
    Transaction getTransaction() {
        return transaction;
    }

    Integer getId() {
        return id;
    }

    /**
     * Post-increment: returns the current counter value and then advances it.
     */
    private Integer nextId() {
        return idCounter++;
    }

    Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
