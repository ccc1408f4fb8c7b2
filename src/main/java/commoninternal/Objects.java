/*
 * Gives null-safe equality, an order-sensitive hash over several values and a builder for strings
 * such as Name{a=1, b=null}, so a class can build its equals, hashCode and toString from the same
 * fields.
 */
package commoninternal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** equals, hashCode and toString helpers. */
public final class Objects {

    private Objects() {
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return java.util.Objects.equals(a, b);
    }

    /**
     * Arrays.hashCode combines the values in order, so swapping two arguments usually changes the
     * result, and a call with no values returns 1.
     */
    public static int hash(@NonNull Object... values) {
        return Arrays.hashCode(values);
    }

    @NonNull
    public static ToStringHelper toStringHelper(@NonNull Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> parts = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.instance = instance;
        }

        @NonNull
        public ToStringHelper add(@NonNull String name, @Nullable Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
        }
    }
}
