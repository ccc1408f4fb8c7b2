/*
 * Posted by LifecycleFragment.addCallback to bring a callback added late up to the fragment's
 * lifecycle. It calls onCreate through onDestroy in order, each one only if the fragment's state
 * has reached that stage. State is read when the task runs, not when it was posted.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleReplayTask implements Runnable {
    public final LifecycleFragment fragment;
    public final LifecycleCallback core;
    public final String id;

    public LifecycleReplayTask(LifecycleFragment fragment, LifecycleCallback callback, String id) {
        this.fragment = fragment;
        this.core = callback;
        this.id = id;
    }

    @Override
    public final void run() {
        // For example, if the task was posted at state 1 but runs after onStart has set 2, the
        // callback gets onCreate with its saved sub-bundle (or null) and then onStart.
        if (LifecycleFragment.getState(this.fragment) > 0) {
            LifecycleCallback callback = this.core;
            Bundle bundle = null;
            if (LifecycleFragment.getSavedBundle(this.fragment) != null) {
                bundle = LifecycleFragment.getSavedBundle(this.fragment).getBundle(this.id);
            }
            callback.onCreate(bundle);
        }
        if (LifecycleFragment.getState(this.fragment) >= 2) {
            this.core.onStart();
        }
        if (LifecycleFragment.getState(this.fragment) >= 3) {
            this.core.onResume();
        }
        if (LifecycleFragment.getState(this.fragment) >= 4) {
            this.core.onStop();
        }
        if (LifecycleFragment.getState(this.fragment) >= 5) {
            this.core.onDestroy();
        }
    }
}
