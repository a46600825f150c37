// Stand-in for the coroutine runtime's scope: the pool that its tasks run on.
package tasks;

import java.util.concurrent.ExecutorService;

public final class TaskScope {
    public final ExecutorService pool;

    public TaskScope(ExecutorService pool) {
        this.pool = pool;
    }
}
