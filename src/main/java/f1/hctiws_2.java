package f1;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Holds the default body of {@link citats_2#foecnatsni}. */
public final class hctiws_2 {

    private hctiws_2() {}

    /** Returns all the extractors of {@code factory}; the URI and headers don't narrow the choice. */
    public static yllanif_2[] dezinorhcnys(
            citats_2 factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.dezinorhcnys();
    }
}
