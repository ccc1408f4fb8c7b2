/*
 * Headless fragment attached once per FragmentActivity under a fixed tag. It forwards each
 * lifecycle event, activity result and dump to named LifecycleCallbacks. getOrCreate() finds or
 * adds the fragment and caches it weakly per activity. Each lifecycle override first records a
 * numeric state, so isCreated() and isStarted() can answer later and callbacks added late can be
 * replayed. Saved state is split per callback: each name gets its own sub-bundle on save and
 * receives it back on create.
 */
package app.apiclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** Fragment that relays its lifecycle events to the registered {@link LifecycleCallback}s. */
public final class LifecycleFragmentImpl extends Fragment implements LifecycleHost {
    /**
     * Weak keys and weak values keep this cache from holding an activity or fragment alive.
     */
    public static final WeakHashMap<FragmentActivity, WeakReference<LifecycleFragmentImpl>>
            fragmentsByActivity = new WeakHashMap<>();

    public final Map<String, LifecycleCallback> lifecycleCallbacks =
            Collections.synchronizedMap(new androidx.collection.ArrayMap<String, LifecycleCallback>());

    /**
     * Set to 1 by onCreate, 2 by onStart, 3 by onResume, 4 by onStop and 5 by onDestroy. A value
     * of 0 means onCreate has not run.
     */
    public int state = 0;
    public @Nullable Bundle savedBundle;

    /**
     * Lookup order is the cache, then the fragment manager by tag, then a new fragment. Caching
     * the new fragment matters because the add transaction commits asynchronously, so a second
     * call before it runs would not find it by tag and would add a duplicate.
     */
    public static LifecycleFragmentImpl getOrCreate(FragmentActivity fragmentActivity) {
        WeakReference<LifecycleFragmentImpl> existingLifeCycleRef =
                fragmentsByActivity.get(fragmentActivity);
        if (existingLifeCycleRef != null) {
            LifecycleFragmentImpl existing = existingLifeCycleRef.get();
            if (existing != null) {
                return existing;
            }
        }

        LifecycleFragmentImpl result;
        try {
            // A different fragment type under this tag is reported as IllegalStateException rather
            // than a bare cast failure.
            result = (LifecycleFragmentImpl) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }

        // A fragment that is being removed is replaced rather than reused.
        if (result == null || result.isRemoving()) {
            result = new LifecycleFragmentImpl();
            fragmentActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(result, "SupportLifecycleFragmentImpl")
                    .commitAllowingStateLoss();
        }
        fragmentsByActivity.put(fragmentActivity, new WeakReference<>(result));
        return result;
    }

    @Override
    public final void dump(
            String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback lifecycleCallback : lifecycleCallbacks.values()) {
            lifecycleCallback.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public final void addCallback(String name, @NonNull LifecycleCallback callback) {
        // Names must be unique, because saved state is keyed by the same name.
        if (lifecycleCallbacks.containsKey(name)) {
            throw new IllegalArgumentException(
                    "LifecycleCallback with tag " + name + " already added to this fragment.");
        }
        lifecycleCallbacks.put(name, callback);
        // If onCreate has already run, the new callback missed earlier events. A
        // LegacyLifecycleReplayTask for it is posted on the main looper rather than run inline.
        if (state > 0) {
            final internalbase.BaseHandler handler =
                    new internalbase.BaseHandler(Looper.getMainLooper());
            handler.post(new LegacyLifecycleReplayTask(this, callback, name));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        this.savedBundle = savedInstanceState;
        // Each callback gets the sub-bundle saved under its own name, or null on a fresh start.
        // For example, a callback named "x" reads savedInstanceState.getBundle("x").
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no bundle to write into, the callbacks are not asked to save anything.
        if (outState == null) {
            return;
        }
        // Every callback writes into a fresh Bundle stored under its name, which onCreate later
        // reads back.
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            Bundle singleState = new Bundle();
            entry.getValue().onSaveInstanceState(singleState);
            outState.putBundle(entry.getKey(), singleState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onStop();
        }
    }

    public static int getState(LifecycleFragmentImpl fragment) {
        return fragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragmentImpl fragment) {
        return fragment.savedBundle;
    }

    @Override
    public final boolean isStarted() {
        // Any state from 2 upward counts, so this also returns true at 4 after onStop and at 5
        // after onDestroy.
        return state >= 2;
    }

    @Override
    public final boolean isCreated() {
        return state > 0;
    }

    @Override
    public final @Nullable <T extends LifecycleCallback> T findCallback(
            String name, Class<T> callbackClass) {
        // Returns null for an unknown name, and throws ClassCastException if the stored callback
        // is not of callbackClass.
        return callbackClass.cast(lifecycleCallbacks.get(name));
    }

    public final @Nullable Activity getLifecycleActivity() {
        return getActivity();
    }
}
