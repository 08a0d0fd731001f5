package unnamed;

/**
 * 결제 절차별 상태들의 기반
 */
abstract class PurchaseState {
    /**
     * Each state does its work and then moves the flow on by calling context.setStep.
     */
    abstract void execute(TransactionProcessor context);
}
