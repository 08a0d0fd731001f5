/*
 * A bolts Continuation that copies a finished task's outcome into the holder's task completion
 * source. A cancellation request on the holder's token, when a token is present, wins over the
 * task's own state. Otherwise cancellation, then fault with its error, then the result are checked
 * in that order.
 */
package unnamed;

import bolts.Continuation;
import bolts.Task;

class TaskResultForwarder implements Continuation {
    final CancelableTaskHolder source;

    TaskResultForwarder(CancelableTaskHolder source) {
        this.source = source;
    }

    /**
     * Delegates to complete, so the continuation's own value is always null.
     */
    public Object then(Task task) {
        return complete(task);
    }

    public Void complete(Task task) {
        if (source.cancellationToken!=null && source.cancellationToken.isCancellationRequested()) {
            source.taskSource.setCancelled();
        } else if (task.isCancelled()) {
            source.taskSource.setCancelled();
        } else if(task.isFaulted()) {
            source.taskSource.setError(task.getError());
        } else {
            source.taskSource.setResult(task.getResult());
        }
        return null;
    }
}
