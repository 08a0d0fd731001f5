/*
 * Bolts continuation that gathers the results of a fixed collection of tasks, in that collection's
 * iteration order, ignoring the task it is chained on. An empty collection gives an immutable
 * empty list; otherwise it builds a new ArrayList. Each result is read with getResult without
 * waiting, so the tasks are expected to be complete when this runs.
 */
package unnamed;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TaskResultCollector implements Continuation {
    final Collection tasks;

    public TaskResultCollector(Collection tasks) {
        this.tasks = tasks;
    }

    @Override
    public Object then(Task task) {
        return this.collectResults(task);
    }

    public List collectResults(Task task) {
        List results;
        if(this.tasks.size() == 0) {
            results = Collections.emptyList();
        } else {
            results = new ArrayList();
            Iterator iterator = this.tasks.iterator();

            while(iterator.hasNext()) {
                Task t = (Task) iterator.next();
                results.add(t.getResult());
            }
        }

        return results;
    }
}
