/*
 * After the inventory stage, starts the server restore with the user ID and callback held by the
 * task.
 */
package unnamed;

class RestoreTaskContinuation implements RestoreContinuation {

    final RestoreTask task;

    RestoreTaskContinuation(RestoreTask task) {
        this.task = task;
    }

    @Override
    public void proceed() {
        PurchaseRestorer.requestRestore(task.userId, task.restoreCallback);
    }

}
