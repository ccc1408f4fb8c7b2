// Stands in for androidx.fragment.app.FragmentTransaction (androidx.fragment is not served).
package androidx.fragment.app;

import java.util.ArrayList;

/** A batch of fragment additions, run on the main looper once committed. */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        // Overwrites an earlier tag, whereas androidx throws IllegalStateException on a changed
        // tag.
        fragment.tag = tag;
        fragments.add(fragment);
        return this;
    }

    /** Schedules the additions on the main looper; an activity that starts or resumes runs them first. */
    public int commitAllowingStateLoss() {
        manager.enqueue(fragments);
        return -1;
    }
}
