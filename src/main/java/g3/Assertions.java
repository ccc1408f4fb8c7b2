/*
 * A null check that hands back its argument, so checking and assigning fit in one expression; the
 * exception carries no message.
 */
package g3;

import androidx.annotation.Nullable;

/** Assertions. */
public final class Assertions {

    private Assertions() {}

    /** Returns {@code reference}, or throws {@link NullPointerException} if it is null. */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
