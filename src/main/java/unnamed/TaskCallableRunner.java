/*
 * Runnable that runs a callable once and settles a task completion source. It marks the task
 * cancelled on a prior cancellation request or a CancellationException, sets the returned value on
 * success, and sets the exception otherwise.
 */
package unnamed;

import bolts.CancellationToken;
import bolts.Task.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class TaskCallableRunner implements Runnable {

    final CancellationToken cancellationToken;
    final TaskCompletionSource taskSource;
    final Callable callable;

    public TaskCallableRunner(CancellationToken cancellationToken, TaskCompletionSource taskSource, Callable callable) {
        this.cancellationToken = cancellationToken;
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override
    public void run() {
        // A null token skips this check entirely.
        if (this.cancellationToken != null && this.cancellationToken.isCancellationRequested()) {
            this.taskSource.setCancelled();
            return;
        } else {
            try {
                Object result = this.callable.call();
                this.taskSource.setResult(result);
            } catch (CancellationException cancellationException) {
                this.taskSource.setCancelled();
            } catch (Exception exception) {
                this.taskSource.setError(exception);
            }

        }
    }
}
