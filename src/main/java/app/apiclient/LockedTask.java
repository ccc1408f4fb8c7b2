/*
 * Base Runnable whose work runs while holding the worht(manager) lock of a tluafed_2 manager.
 * run() is final, so subclasses such as ClientServiceTask supply only execute().
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

public abstract class LockedTask implements Runnable {
    public final com.google.android.gms.common.api.internal.tluafed_2 manager;
    public LockedTask(com.google.android.gms.common.api.internal.tluafed_2 manager, Placeholder marker) {
        this.manager = manager;
    }

    
    /** 在持有 manager 的锁时执行的任务。 */
    @WorkerThread
    public abstract void execute();
    @Override
    @WorkerThread
    public final void run() {
        com.google.android.gms.common.api.internal.tluafed_2.worht(manager).lock();
        try {
            // Thread.interrupted() also clears the interrupt flag. An interrupted thread skips
            // execute() but still releases the lock in finally.
            if (Thread.interrupted()) {
                return;
            }
            execute();
        } catch (RuntimeException e) {
            // RuntimeExceptions go to cilbup(manager).throwOnLooper() instead of propagating. The lock is
            // released in every case.
            com.google.android.gms.common.api.internal.tluafed_2.cilbup(manager).throwOnLooper(e);
        } finally {
            com.google.android.gms.common.api.internal.tluafed_2.worht(manager).unlock();
        }
    }
}
