/*
 * Consume step variant used when restoring: it reports the restore consume type, then waits for
 * delivery.
 */
package unnamed;

/**
 * 구매 복원 플로우.
 */
class RestoreFlow extends ConsumeStep {

    private static final String logTag = RestoreFlow.class.getName();

    @Override
    protected PurchaseState createNextStep() {
        return new DeliveryWaitStep();
    }

    @Override
    protected String getConsumeType() {
        return "restore";
    }

}
