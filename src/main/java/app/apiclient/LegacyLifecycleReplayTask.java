/*
 * Brings a callback up to the current stage of a LifecycleFragmentImpl by replaying onCreate,
 * onStart, onResume, onStop and onDestroy in that order. Each call is made only if the fragment's
 * state number has reached that stage. State and the saved bundle are read through
 * LifecycleFragmentImpl's static getters.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LegacyLifecycleReplayTask implements Runnable {
    public final LifecycleFragmentImpl fragment;
    public final LifecycleCallback core;
    public final String id;

    public LegacyLifecycleReplayTask(LifecycleFragmentImpl fragment, LifecycleCallback callback, String id) {
        this.fragment = fragment;
        this.core = callback;
        this.id = id;
    }

    @Override
    public final void run() {
        // State is checked again before every step; for example, a state of 3 gives onCreate,
        // onStart and onResume but not onStop. onCreate receives the callback's own sub-bundle
        // saved under id, or null when no bundle was saved.
        if (LifecycleFragmentImpl.getState(this.fragment) > 0) {
            LifecycleCallback callback = this.core;
            Bundle bundle = null;
            if (LifecycleFragmentImpl.getSavedBundle(this.fragment) != null) {
                bundle = LifecycleFragmentImpl.getSavedBundle(this.fragment).getBundle(this.id);
            }
            callback.onCreate(bundle);
        }
        if (LifecycleFragmentImpl.getState(this.fragment) >= 2) {
            this.core.onStart();
        }
        if (LifecycleFragmentImpl.getState(this.fragment) >= 3) {
            this.core.onResume();
        }
        if (LifecycleFragmentImpl.getState(this.fragment) >= 4) {
            this.core.onStop();
        }
        if (LifecycleFragmentImpl.getState(this.fragment) >= 5) {
            this.core.onDestroy();
        }
    }
}
