/*
 * Static helpers that return their argument unchanged: castNonNull only changes the static type,
 * and toManifestUri maps a URI to itself.
 */
package g3;

import android.net.Uri;

import androidx.annotation.Nullable;

/** General static utilities. */
public final class Util {

    private Util() {}

    /** Returns {@code value} unchanged, typed as non-null; it does not check it. */
    public static <T> T castNonNull(@Nullable T value) {
        return value;
    }

    /** Returns the manifest URI to use for {@code uri}: {@code uri} itself. */
    public static Uri toManifestUri(Uri uri) {
        return uri;
    }
}
