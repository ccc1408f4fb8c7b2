// Stands in for androidx.fragment.app.Fragment (androidx.fragment is not served).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** A headless fragment: attached to a FragmentActivity under a tag and driven by its FragmentManager. */
public class Fragment {
    @Nullable FragmentActivity activity;
    @Nullable String tag;
    int state;

    @Nullable
    public final FragmentActivity getActivity() {
        return activity;
    }

    /** This replacement never removes a fragment. */
    public final boolean isRemoving() {
        return false;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overrides of onCreate through onDestroy need not call super in this stub, whereas androidx
     * throws SuperNotCalledException when such an override skips it.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {}

    public void dump(String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args) {
        writer.println(prefix + "tag=" + tag + " state=" + state);
    }
}
