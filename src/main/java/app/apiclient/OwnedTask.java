/*
 * A task bound to one hctiws_2 owner. runIfCurrent takes the ClientStateManager's lock and calls
 * execute() only while that owner is still the manager's current state, unlocking in finally.
 */
package app.apiclient;

public abstract class OwnedTask {
    public final com.google.android.gms.common.api.internal.hctiws_2 owner;
    public OwnedTask(com.google.android.gms.common.api.internal.hctiws_2 tmp){
        owner=tmp;
    }
    /**
     * 仅在所有者是该对象时运行此任务。
     *
     * @param baseImplementation      持有当前所有者的实例。
     */
    public final void runIfCurrent(com.google.android.gms.common.api.internal.ClientStateManager baseImplementation) {
        com.google.android.gms.common.api.internal.ClientStateManager.getLock(baseImplementation).lock();
        try {
            // States are compared by reference, so a task made for an earlier state is silently
            // skipped once the state has moved on.
            if (com.google.android.gms.common.api.internal.ClientStateManager.getState(baseImplementation) == owner) {
                execute();
            }
        } finally {
            com.google.android.gms.common.api.internal.ClientStateManager.getLock(baseImplementation).unlock();
        }
    }

    /**
     * 当此任务当前负责执行时由runIfCurrent()调用。
     */
    public abstract void execute();
}
