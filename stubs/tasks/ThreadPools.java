// Stand-in for the coroutine runtime's pool for blocking work.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final ExecutorService background = Executors.newCachedThreadPool();
}
