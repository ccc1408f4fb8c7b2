/*
 * Adds open and close around the reads: open, read until -1, then close.
 */
package d3;

import java.io.IOException;

/** A byte source that is opened on a {@link DataSpec} before it is read. */
public interface DataSource extends DataReader {

    /** Opens {@code dataSpec.uri} and returns its length in bytes, or -1 if the length is unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Also runs after open threw, because ParsingLoader calls it from a finally block.
     */
    void close() throws IOException;
}
