/*
 * Resumes the inventory callback's continuation once every queued inventory transaction has been
 * processed.
 */
package unnamed;

class InventoryEmptyCallback implements StepCompleteCallback {

    final InventoryQueryCallback inventoryCallback;

    InventoryEmptyCallback(InventoryQueryCallback inventoryCallback) {
        this.inventoryCallback = inventoryCallback;
    }

    @Override
    public void proceed() {
        inventoryCallback.continuation.proceed();
    }

}
