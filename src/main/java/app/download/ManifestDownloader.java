/*
 * Lists the downloadable pieces of a p2.Manifest stream for SegmentDownloader. The two- and
 * three-argument constructors fill in defaults: Runnable::run as executor, a new
 * p2.ManifestParser, the item re-pointed at Util.toManifestUri of its location, and 20000L as the
 * last superclass argument. The deprecated four-argument form adds only that 20000L. Every chain
 * ends in the five-argument constructor, which hands all values to the superclass and keeps no
 * state here. getSegments then turns a parsed manifest into Segment requests.
 */
package app.download;

import com.google.android.exoplayer2.offline.SegmentDownloader;

import d3.DataSpec;
import d3.ParsingLoader;
import d3.DataSource;

import g3.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import x0.MediaItem;

public final class ManifestDownloader extends SegmentDownloader<p2.Manifest> {

    public ManifestDownloader(
            MediaItem databaseProvider,
            e3.CacheDataSource.Factory upstreamFactory) {
        // Runnable::run executes each submitted task on the thread that submits it, so this form
        // starts no threads of its own.
        this(databaseProvider, upstreamFactory, Runnable::run);
    }

    public ManifestDownloader(
            MediaItem databaseProvider,
            e3.CacheDataSource.Factory upstreamFactory,
            Executor executor) {
        // The item's location must be present. Only its uri is rewritten through
        // Util.toManifestUri, and the item built from buildUpon is what reaches the superclass.
        this(
                databaseProvider.buildUpon().setUri(
                        Util.toManifestUri(g3.Assertions.checkNotNull(databaseProvider.location).uri))
                        .build(),
                new p2.ManifestParser(),
                upstreamFactory,
                executor,
                20000L);
    }

    @Deprecated
    public ManifestDownloader(
            MediaItem databaseProvider,
            ParsingLoader.Parser<p2.Manifest> deserializer,
            e3.CacheDataSource.Factory upstreamFactory,
            Executor executor) {
        this(
                databaseProvider,
                deserializer,
                upstreamFactory,
                executor,
                20000L);
    }

    /**
     * This is the only constructor that calls super, and every other constructor ends here.
     */
    public ManifestDownloader(
            MediaItem databaseProvider,
            ParsingLoader.Parser<p2.Manifest> deserializer,
            e3.CacheDataSource.Factory upstreamFactory,
            Executor executor,
            long initialRequirement) {
        super(
                databaseProvider,
                deserializer,
                upstreamFactory,
                executor,
                initialRequirement);
    }

    // One request for every (i, j) pair of every element listed in the manifest.
    @Override
    public List<SegmentDownloader.Segment> getSegments(
            DataSource dataSource, p2.Manifest manifest, boolean allowDefaultMimeTypes) {

        // Each fragment adds trackKeys.length × chunkCount requests; for example, 3 and 4 give 12.
        ArrayList<SegmentDownloader.Segment> requests = new ArrayList<>();
        // An empty streamElements yields an empty list, never null.
        for (p2.Manifest.StreamElement fragment : manifest.streamElements) {
            for (int i = 0; i < fragment.trackKeys.length; i++) {
                // The order is i-major, then j; getStartTime(j) depends only on j, so it repeats for
                // every i.
                for (int j = 0; j < fragment.chunkCount; j++) {
                    // Each Segment pairs the chunk's start time with a DataSpec that holds only
                    // the chunk's URI.
                    requests.add(
                            new SegmentDownloader.Segment(
                                    fragment.getStartTime(j),
                                    new DataSpec(
                                            fragment.getChunkUri(i, j))));
                }
            }
        }

        return requests;
    }

}
