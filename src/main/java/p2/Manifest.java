/*
 * Holds a parsed manifest as an array of stream elements. Each element turns a track index and a
 * chunk index into a chunk URI by filling its URL template. ManifestParser builds the manifest,
 * and every track of an element shares that element's single list of chunk start times.
 */
package p2;

import android.net.Uri;

import java.net.URI;

/** A manifest: the stream elements of one item. */
public final class Manifest {

    /** The stream elements; empty, never null, when there are none. */
    public final StreamElement[] streamElements;

    public Manifest(StreamElement[] streamElements) {
        this.streamElements = streamElements;
    }

    /** A stream element: its tracks, each cut into the same chunks, and the URL template of a chunk. */
    public static final class StreamElement {

        /** The track keys, one per track, filled into {@code {track}} of the URL template. */
        public final String[] trackKeys;
        /** The number of chunks. */
        public final int chunkCount;

        private final Uri baseUri;
        private final String urlTemplate;
        private final long[] chunkStartTimes;

        public StreamElement(Uri baseUri, String urlTemplate, String[] tracks, long[] chunkStartTimes) {
            this.baseUri = baseUri;
            this.urlTemplate = urlTemplate;
            this.trackKeys = tracks;
            this.chunkStartTimes = chunkStartTimes;
            // The chunk count comes from the start times, so the track and chunk counts are
            // independent: an element with two tracks and three chunks has six chunk URIs.
            this.chunkCount = chunkStartTimes.length;
        }

        /** The start time of a chunk, the same in every track. */
        public long getStartTime(int chunkIndex) {
            // Throws ArrayIndexOutOfBoundsException when chunkIndex is outside 0 to chunkCount -
            // 1.
            return chunkStartTimes[chunkIndex];
        }

        /** The URI of a chunk of a track, resolved against the manifest URI. */
        public Uri getChunkUri(int track, int chunkIndex) {
            // Every occurrence of each placeholder is replaced: with template
            // v/{track}/{time}.bin, track key lo and start time 2000, the result is v/lo/2000.bin.
            String url =
                    urlTemplate
                            .replace("{track}", trackKeys[track])
                            .replace("{time}", Long.toString(chunkStartTimes[chunkIndex]));
            // java.net.URI resolution puts a relative result in place of the last path segment of
            // the manifest URI, so v/lo/2000.bin lands beside the manifest; an absolute URL from
            // the template is kept as it is.
            return Uri.parse(URI.create(baseUri.toString()).resolve(url).toString());
        }
    }
}
