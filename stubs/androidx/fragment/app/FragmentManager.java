// Stands in for androidx.fragment.app.FragmentManager (androidx.fragment is not served).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/** Keeps the fragments of one FragmentActivity. States: 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
public class FragmentManager {
    private final FragmentActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> pending = new ArrayList<>();
    private int state;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The added fragment with this tag, or null; a committed add that has not run yet is not seen. */
    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(ArrayList<Fragment> fragments) {
        pending.addAll(fragments);
        new Handler(Looper.getMainLooper()).post(this::execPendingActions);
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            attach(pending.remove(0), null);
        }
    }

    /** Adds the fragment and brings it up to the activity's state (only created while the activity is stopped). */
    private void attach(Fragment fragment, @Nullable Bundle savedState) {
        if (state == 5) {
            return;
        }
        fragment.activity = activity;
        added.add(fragment);
        for (int s = 1; s <= (state == 4 ? 1 : state); s++) {
            moveTo(fragment, s, savedState);
        }
    }

    /**
     * Each fragment jumps to the new state with a single callback, whereas androidx steps through
     * the states in between and calls onPause before onStop.
     */
    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState, null);
        }
    }

    private static void moveTo(Fragment fragment, int newState, @Nullable Bundle savedState) {
        fragment.state = newState;
        switch (newState) {
            case 1: fragment.onCreate(savedState); break;
            case 2: fragment.onStart(); break;
            case 3: fragment.onResume(); break;
            case 4: fragment.onStop(); break;
            default: fragment.onDestroy(); break;
        }
    }

    /** Moves to created, recreating the fragments a previous instance of the activity saved, with their state. */
    void dispatchCreate(@Nullable Bundle savedInstanceState) {
        ArrayList<Bundle> saved =
                savedInstanceState == null ? null : savedInstanceState.getParcelableArrayList("stub:fragments");
        state = 1;
        for (Bundle entry : saved == null ? new ArrayList<Bundle>() : saved) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(entry.getString("class")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // androidx reports a fragment it cannot rebuild with
                // Fragment.InstantiationException instead.
                throw new IllegalStateException("Cannot rebuild fragment " + entry.getString("class"), e);
            }
            fragment.tag = entry.getString("tag");
            attach(fragment, entry.getBundle("state"));
        }
    }

    void save(Bundle outState) {
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Fragment fragment : added) {
            Bundle entry = new Bundle();
            entry.putString("class", fragment.getClass().getName());
            entry.putString("tag", fragment.tag);
            // Only what onSaveInstanceState writes is kept, whereas androidx also restores a
            // fragment's arguments, view state and child fragments.
            entry.putBundle("state", new Bundle());
            fragment.onSaveInstanceState(entry.getBundle("state"));
            saved.add(entry);
        }
        outState.putParcelableArrayList("stub:fragments", saved);
    }

    void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
