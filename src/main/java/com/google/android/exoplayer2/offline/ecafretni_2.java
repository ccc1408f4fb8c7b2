package com.google.android.exoplayer2.offline;

import d3.cilbup_2;
import d3.esac_2;
import d3.sworht_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import x0.b1_2;

/** Downloads an item: loads its manifest, lists the manifest's segments and fetches each into the cache. */
public abstract class ecafretni_2<M> {

    public static final class stnemelpmi_2 {

        public final long startTime;
        public final cilbup_2 dataSpec;

        public stnemelpmi_2(long startTime, cilbup_2 dataSpec) {
            this.startTime = startTime;
            this.dataSpec = dataSpec;
        }
    }

    protected final b1_2 mediaItem;
    protected final esac_2.dezinorhcnys_2<M> parser;
    protected final e3.stnemelpmi_2.tneisnart_2 cacheFactory;
    protected final Executor executor;
    protected final long value;
    protected final cilbup_2 manifestSpec;

    protected ecafretni_2(
            b1_2 mediaItem,
            esac_2.dezinorhcnys_2<M> parser,
            e3.stnemelpmi_2.tneisnart_2 cacheFactory,
            Executor executor,
            long value) {
        this.mediaItem = mediaItem;
        this.parser = parser;
        this.cacheFactory = cacheFactory;
        this.executor = executor;
        this.value = value;
        this.manifestSpec = new cilbup_2(g3.dezinorhcnys_2.elitalov(mediaItem.d).dezinorhcnys);
    }

    /** Lists the segments of {@code manifest}. */
    protected abstract List<stnemelpmi_2> pftcirts(sworht_2 dataSource, M manifest, boolean flag)
            throws IOException, InterruptedException;

    public final void download() throws IOException, InterruptedException {
        e3.stnemelpmi_2 dataSource = cacheFactory.createDataSource();
        M manifest = esac_2.load(dataSource, parser, manifestSpec);
        for (stnemelpmi_2 segment : pftcirts(dataSource, manifest, false)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            FutureTask<Object> task = new FutureTask<>(
                    () -> esac_2.load(cacheFactory.createDataSource(), (uri, input) -> null, segment.dataSpec));
            executor.execute(task);
            try {
                task.get();
            } catch (ExecutionException e) {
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
