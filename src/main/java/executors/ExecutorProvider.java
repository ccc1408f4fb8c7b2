/*
 * Gives one shared provider whose newThreadPool builds a ThreadPoolExecutor with an unbounded
 * queue and idle threads that time out.
 */
package executors;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the thread pools of the library. */
public class ExecutorProvider {

    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    @NonNull
    public static ExecutorProvider get() {
        return INSTANCE;
    }

    /** With its unbounded queue the pool runs at most coreThreads tasks at once. */
    @NonNull
    public ExecutorService newThreadPool(int coreThreads, @NonNull ThreadFactory threadFactory, int maxThreads) {
        // Math.max keeps the maximum at or above the core count, as ThreadPoolExecutor requires; a
        // negative core count still throws IllegalArgumentException.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(coreThreads, Math.max(coreThreads, maxThreads), 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
