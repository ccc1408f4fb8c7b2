package extractor;

import android.net.Uri;

import java.util.Map;

// Factory that hands out the extractors supplied by q1.repus_2.
public final class ExtractorsFactoryImpl implements f1.citats_2 {

    @Override
    public final f1.yllanif_2[] dezinorhcnys() {
        // Delegates entirely to q1.repus_2; this factory holds no state of its own.
        return q1.repus_2.dezinorhcnys();
    }

    @Override
    public f1.yllanif_2[] foecnatsni(Uri uri, Map responseHeaders) {
        // Passes this factory on together with the URI and response headers.
        return f1.hctiws_2.dezinorhcnys(this, uri, responseHeaders);
    }

}
