/*
 * Continues a TransactionProcessor after its continue check. A non-null error is stored on the
 * transaction and the step is replaced with FinishStep. The current step then runs. If the step
 * that is current after that run needs checking, the completion callback fires.
 */
package unnamed;

class ProcessorErrorCallback implements ErrorCallback {
    final TransactionProcessor owner;
    final TransactionProcessor processor;

    ProcessorErrorCallback(TransactionProcessor owner, TransactionProcessor processor) {
        this.owner = owner;
        this.processor = processor;
    }

    public void onError(com.callalin.platform.store.billing.Error error) {
        if (null != error) {
            this.processor.transaction.setError(error);
            this.processor.step = new FinishStep();
        }

        // shouldCheckContinue reads processor.step after the run, so it sees any step the run
        // moved to, e.g. FailStep that set FinishStep.
        this.owner.runCurrentStep();
        // 값 체크를 해야하면 true
        boolean shouldCheck = owner.shouldCheckContinue(processor.step);
        if (shouldCheck && this.processor.callback != null) {
            this.processor.callback.onTransactionCompleted(this.processor.transaction);
            // The callback is cleared so completion is reported at most once until process sets a
            // new callback.
            this.processor.callback = null;
        }
    }
}
