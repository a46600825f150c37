// Stand-in for the coroutine runtime's scope and launch builders.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import callables.BinaryCall;

public final class TaskBuilders {
    public static TaskScope createScope(ExecutorService pool) {
        return new TaskScope(pool);
    }

    // Bit 0 of defaults says that context was left out; the block runs on the scope's pool.
    public static Future<?> launch(TaskScope scope, Object context, BinaryCall block, int defaults) {
        return scope.pool.submit(() -> block.invoke(scope, null));
    }
}
