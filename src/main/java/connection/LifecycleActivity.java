/*
 * Wraps an Activity and tells whether it is a support FragmentActivity, so callers can choose
 * between the plain and the support fragment paths.
 */
package connection;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/** The activity whose lifecycle drives lifecycle callbacks, plain or with support fragments. */
public class LifecycleActivity {
    private final Activity activity;

    public LifecycleActivity(@NonNull Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    public boolean isSupport() {
        return activity instanceof FragmentActivity;
    }

    /**
     * Throws ClassCastException unless isSupport returned true.
     */
    @NonNull
    public FragmentActivity asFragmentActivity() {
        return (FragmentActivity) activity;
    }
}
