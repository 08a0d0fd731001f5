/*
 * Uses the same first-wins logic as TaskCompletionContinuation: several continuations share one
 * AtomicBoolean and task completion source. Only the first to run hands its task to the source as
 * the result. It always returns null.
 */
package unnamed;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskOnceContinuation implements Continuation {
    final AtomicBoolean completed;
    final Task.TaskCompletionSource source;

    public TaskOnceContinuation(AtomicBoolean completed, Task.TaskCompletionSource source)
    {
        this.completed = completed;
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        return complete(task);
    }

    public Void complete(Task task)
    {
        if (completed.compareAndSet(false, true))
        {
            source.setResult(task);
        }

        return null;
    }
}
