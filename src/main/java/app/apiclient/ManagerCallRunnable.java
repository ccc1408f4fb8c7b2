/*
 * When run, has the manager's sign-in client save the manager's account accessor as default
 * account. Unlike LockedTask, it takes no lock itself.
 */
package app.apiclient;

/**
 * 作为 Runnable 执行对 manager 成员的调用。
 */
public final class ManagerCallRunnable implements Runnable {
    public final com.google.android.gms.common.api.internal.tluafed_2 manager;

    public ManagerCallRunnable(com.google.android.gms.common.api.internal.tluafed_2 baseImplementation) {
        manager = baseImplementation;
    }


    @Override
    public final void run() {
        com.google.android.gms.common.api.internal.tluafed_2.getSignInClient(manager)
                .saveDefaultAccount(com.google.android.gms.common.api.internal.tluafed_2.getAccountAccessor(manager));
    }
}
