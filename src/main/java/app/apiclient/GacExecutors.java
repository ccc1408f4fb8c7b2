/*
 * Holds one process-wide ExecutorService, built once when the class loads, whose threads come from
 * a NamedThreadFactory named "GAC_Executor". getExecutor hands back that same instance on every
 * call.
 */
package app.apiclient;

import java.util.concurrent.ExecutorService;

public final class GacExecutors {

    /** 静态ExecutorService。 */
    public static final ExecutorService executor =
            executors.ExecutorProvider.get()
                    .newThreadPool(2, new threads.NamedThreadFactory("GAC_Executor"), 2);

    /** 获得一个executor。 */
    public static ExecutorService getExecutor() {
        return executor;
    }
}
