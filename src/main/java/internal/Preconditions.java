/*
 * Static checks that throw NullPointerException, IllegalArgumentException or IllegalStateException
 * when a condition fails, building their message only on failure.
 */
package internal;

import android.os.Looper;

import androidx.annotation.Nullable;

/** Argument and state checks. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(@Nullable T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            // The template is formatted only on failure, so checks that pass pay for no
            // formatting.
            throw new IllegalStateException(String.format(template, args));
        }
    }

    public static void checkNotMainThread(String message) {
        // On a thread without a looper, myLooper returns null, which never equals the main looper,
        // so the check passes there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
