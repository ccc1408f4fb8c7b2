package extractor;

import android.net.Uri;

import java.util.Map;

// Factory that hands out the extractors supplied by q1.DefaultExtractor.
public final class ExtractorsFactoryImpl implements f1.ExtractorsFactory {

    @Override
    public final f1.Extractor[] createExtractors() {
        // Delegates entirely to q1.DefaultExtractor; this factory holds no state of its own.
        return q1.DefaultExtractor.createExtractors();
    }

    @Override
    public f1.Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // Passes this factory on together with the URI and response headers.
        return f1.ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

}
