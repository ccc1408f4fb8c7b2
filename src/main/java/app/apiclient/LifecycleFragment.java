/*
 * Headless fragment attached to an Activity that relays its lifecycle events to named
 * LifecycleCallback objects. getFragment finds or adds one fragment per activity under a fixed tag
 * and caches it weakly, and addCallback registers callbacks under unique names. Each lifecycle
 * method records a state number (1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and then
 * notifies every callback. A callback added after creation has the missed events replayed by a
 * LifecycleReplayTask on the main looper. Saved state is kept per callback: each writes its own
 * Bundle under its name and gets that Bundle back in onCreate.
 */
package app.apiclient;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import androidx.collection.ArrayMap;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * Keys are activities held weakly and values are WeakReferences, so this cache does not keep
     * an activity or its fragment alive. A cleared reference falls through to a fresh lookup in
     * getFragment.
     */
    public static final WeakHashMap fragmentsByActivity = new WeakHashMap();
    /**
     * Maps each callback name to its callback; the synchronized wrapper guards each single get,
     * put and containsKey call.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap<>());
    @Nullable
    public Bundle savedBundle;
    /**
     * Stays 0 until onCreate; replay tasks, isCreated and isStarted all compare against these
     * numbers.
     */
    public int state = 0;

    @Override
    public final void dump(String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.dump(prefix, fd, writer, args);
        }
    }

    public static LifecycleFragment getFragment(Activity activity) {
        LifecycleFragment cached;
        WeakReference reference = (WeakReference) fragmentsByActivity.get(activity);
        if (reference != null && (cached = (LifecycleFragment) reference.get()) != null) {
            return cached;
        }
        LifecycleFragment lifecycleFragment;
        try {
            // Looks the fragment up by tag in the activity's fragment manager. A fragment of
            // another type under that tag is reported as IllegalStateException instead of
            // ClassCastException.
            lifecycleFragment = (LifecycleFragment) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            String str = "Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl";
            throw new IllegalStateException(str, e);
        }
        // A fragment that is being removed is not reused, and a new one is added in its place.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
            lifecycleFragment = new LifecycleFragment();
            activity.getFragmentManager().beginTransaction().add(lifecycleFragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
        }
        // The cache is refreshed whether the fragment was found or newly created.
        fragmentsByActivity.put(activity, new WeakReference(lifecycleFragment));
        return lifecycleFragment;
    }

    @Override
    public final void addCallback(String callbackName, @NonNull LifecycleCallback callback) {
        // Names must be unique; a second add under the same name throws IllegalArgumentException
        // and keeps the first callback.
        if (!this.callbacks.containsKey(callbackName)) {
            this.callbacks.put(callbackName, callback);
            // A callback added before onCreate (state 0) simply waits for the normal events. A
            // later one gets its replay posted to the main looper, so the replay runs after this
            // method returns.
            if (this.state > 0) {
                new internalbase.BaseHandler(Looper.getMainLooper()).post(new LifecycleReplayTask(this, callback, callbackName));
                return;
            }
            return;
        }
        // The capacity is sized for the message: the fixed text is 27 + 32 = 59 characters plus
        // the name, and String.valueOf prints a null name as "null".
        StringBuilder sb = new StringBuilder(59 + String.valueOf(callbackName).length());
        String message = "LifecycleCallback with tag ";
        throw new IllegalArgumentException(sb.append(message).append(callbackName).append(" already added to this fragment.").toString());
    }

    @Nullable
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        this.savedBundle = savedInstanceState;
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            LifecycleCallback callback = (LifecycleCallback) entry.getValue();
            String key = (String) entry.getKey();
            Bundle bundle = null;
            // Each callback receives only the sub-bundle stored under its name, or null when there
            // is no saved state.
            if (savedInstanceState != null) {
                bundle = savedInstanceState.getBundle(key);
            }
            callback.onCreate(bundle);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Each callback writes into a fresh Bundle that is stored in outState under the
            // callback's name, which is the key onCreate reads back.
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                Bundle bundle = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle);
                outState.putBundle((String) entry.getKey(), bundle);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onStop();
        }
    }

    public static int getState(LifecycleFragment fragment) {
        return fragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragment fragment) {
        return fragment.savedBundle;
    }

    @Override
    @Nullable
    public final <T extends LifecycleCallback> T findCallback(String callbackName, Class<T> clazz) {
        // Returns null for an unknown name; Class.cast throws ClassCastException if the registered
        // callback is not a clazz.
        return (T) clazz.cast(this.callbacks.get(callbackName));
    }

    @Override
    public final boolean isStarted() {
        // Counts as started from state 2 onward, which includes stopped (4) and destroyed (5).
        return this.state >= 2;
    }

    @Override
    public final boolean isCreated() {
        // Counts as created in any state after onCreate, including destroyed.
        return this.state > 0;
    }
}
