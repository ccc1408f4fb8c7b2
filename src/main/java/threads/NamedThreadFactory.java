/*
 * Creates daemon threads named as the base name followed by a bracketed running number, so a
 * factory built with "io" yields threads io[0], io[1] and so on. The AtomicInteger keeps the
 * numbers unique when several threads ask for threads at once.
 */
package threads;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes daemon threads named after the given base name and a running number. */
public class NamedThreadFactory implements ThreadFactory {

    private final String baseName;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(@NonNull String baseName) {
        this.baseName = baseName;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = new Thread(r, baseName + "[" + count.getAndIncrement() + "]");
        // Daemon threads do not keep the JVM running once all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
