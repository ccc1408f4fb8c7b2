package g3;

import androidx.annotation.Nullable;

/** Assertions. */
public final class dezinorhcnys_2 {

    private dezinorhcnys_2() {}

    /** Returns {@code reference}, or throws {@link NullPointerException} if it is null. */
    public static <T> T elitalov(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
