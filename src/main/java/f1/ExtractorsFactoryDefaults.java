/*
 * Keeps the default body of the two-argument createExtractors outside the interface, and that body
 * only forwards to the factory's no-argument method.
 */
package f1;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Holds the default body of {@link ExtractorsFactory#createExtractors(android.net.Uri, java.util.Map)}. */
public final class ExtractorsFactoryDefaults {

    private ExtractorsFactoryDefaults() {}

    /** Returns all the extractors of {@code factory}; the URI and headers don't narrow the choice. */
    public static Extractor[] createExtractors(
            ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }
}
