/*
 * Downloads one item in three steps. It parses the manifest through a cache data source, asks the
 * subclass for the segment list and then loads each segment into the cache. Segments run on the
 * given executor but strictly one after another: each task is waited on before the next starts.
 * Interruption is checked between segments, and a failing segment's cause is rethrown.
 */
package com.google.android.exoplayer2.offline;

import d3.DataSpec;
import d3.ParsingLoader;
import d3.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import x0.MediaItem;

/** Downloads an item: loads its manifest, lists the manifest's segments and fetches each into the cache. */
public abstract class SegmentDownloader<M> {

    public static final class Segment {

        /**
         * Kept for subclasses; download reads only dataSpec.
         */
        public final long startTime;
        public final DataSpec dataSpec;

        public Segment(long startTime, DataSpec dataSpec) {
            this.startTime = startTime;
            this.dataSpec = dataSpec;
        }
    }

    protected final MediaItem mediaItem;
    protected final ParsingLoader.Parser<M> parser;
    protected final e3.CacheDataSource.Factory cacheFactory;
    protected final Executor executor;
    protected final long initialRequirement;
    protected final DataSpec manifestSpec;

    protected SegmentDownloader(
            MediaItem mediaItem,
            ParsingLoader.Parser<M> parser,
            e3.CacheDataSource.Factory cacheFactory,
            Executor executor,
            long initialRequirement) {
        this.mediaItem = mediaItem;
        this.parser = parser;
        this.cacheFactory = cacheFactory;
        this.executor = executor;
        this.initialRequirement = initialRequirement;
        // Throws when the item has no location, so the manifest spec is fixed at construction.
        this.manifestSpec = new DataSpec(g3.Assertions.checkNotNull(mediaItem.location).uri);
    }

    /** Lists the segments of {@code manifest}. */
    protected abstract List<Segment> getSegments(DataSource dataSource, M manifest, boolean flag)
            throws IOException, InterruptedException;

    public final void download() throws IOException, InterruptedException {
        e3.CacheDataSource dataSource = cacheFactory.createDataSource();
        // The same data source is used to load the manifest and handed to getSegments.
        M manifest = ParsingLoader.load(dataSource, parser, manifestSpec);
        for (Segment segment : getSegments(dataSource, manifest, false)) {
            // Thread.interrupted also clears the flag; the InterruptedException thrown here
            // carries the interruption instead.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            FutureTask<Object> task = new FutureTask<>(
                    () -> ParsingLoader.load(cacheFactory.createDataSource(), (uri, input) -> null, segment.dataSpec));
            executor.execute(task);
            try {
                // Blocks until this segment is done; an interruption while waiting throws
                // InterruptedException from here.
                task.get();
            } catch (ExecutionException e) {
                // The cause is unwrapped so callers see the segment's own IOException or
                // RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw (Error) cause;
            }
        }
    }
}
