/*
 * Contract for making extractors; the overload taking a URI and headers defaults to the plain one
 * through ExtractorsFactoryDefaults, so implementations need only createExtractors().
 */
package f1;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Creates extractors. */
public interface ExtractorsFactory {

    /** Returns new extractor instances on every call. */
    Extractor[] createExtractors();

    /** Returns extractors for the media at {@code uri}, served with {@code responseHeaders}. */
    default Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }
}
