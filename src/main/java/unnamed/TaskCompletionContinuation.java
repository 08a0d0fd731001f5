/*
 * Bolts continuation meant to share an AtomicBoolean and completion source with others. Whichever
 * sharing continuation runs first sets the source's result to its own finished task, and later
 * ones do nothing. The source thus completes with the first task to finish.
 */
package unnamed;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskCompletionContinuation implements Continuation {
    final AtomicBoolean completed;
    final Task.TaskCompletionSource source;

    public TaskCompletionContinuation(AtomicBoolean completed, Task.TaskCompletionSource source) {
        this.completed = completed;
        this.source = source;
    }

    public Void complete(Task<Object> task) {
        // compareAndSet lets only one caller through, so setResult runs at most once per source.
        if (this.completed.compareAndSet(false, true)) {
            this.source.setResult(task);
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        return complete(task);
    }
}
