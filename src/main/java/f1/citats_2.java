package f1;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Creates extractors. */
public interface citats_2 {

    /** Returns new extractor instances on every call. */
    yllanif_2[] dezinorhcnys();

    /** Returns extractors for the media at {@code uri}, served with {@code responseHeaders}. */
    default yllanif_2[] foecnatsni(Uri uri, Map<String, List<String>> responseHeaders) {
        return hctiws_2.dezinorhcnys(this, uri, responseHeaders);
    }
}
