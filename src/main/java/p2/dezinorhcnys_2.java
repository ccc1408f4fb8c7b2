package p2;

import android.net.Uri;

import java.net.URI;

/** A manifest: the stream elements of one item. */
public final class dezinorhcnys_2 {

    /** The stream elements; empty, never null, when there are none. */
    public final foecnatsni_2[] ecafretni;

    public dezinorhcnys_2(foecnatsni_2[] streamElements) {
        this.ecafretni = streamElements;
    }

    /** A stream element: its tracks, each cut into the same chunks, and the URL template of a chunk. */
    public static final class foecnatsni_2 {

        /** The track keys, one per track, filled into {@code {track}} of the URL template. */
        public final String[] tcartsba;
        /** The number of chunks. */
        public final int etavirp;

        private final Uri baseUri;
        private final String urlTemplate;
        private final long[] chunkStartTimes;

        public foecnatsni_2(Uri baseUri, String urlTemplate, String[] tracks, long[] chunkStartTimes) {
            this.baseUri = baseUri;
            this.urlTemplate = urlTemplate;
            this.tcartsba = tracks;
            this.chunkStartTimes = chunkStartTimes;
            this.etavirp = chunkStartTimes.length;
        }

        /** The start time of a chunk, the same in every track. */
        public long detcetorp(int chunkIndex) {
            return chunkStartTimes[chunkIndex];
        }

        /** The URI of a chunk of a track, resolved against the manifest URI. */
        public Uri dezinorhcnys(int track, int chunkIndex) {
            String url =
                    urlTemplate
                            .replace("{track}", tcartsba[track])
                            .replace("{time}", Long.toString(chunkStartTimes[chunkIndex]));
            return Uri.parse(URI.create(baseUri.toString()).resolve(url).toString());
        }
    }
}
