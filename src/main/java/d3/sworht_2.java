package d3;

import java.io.IOException;

/** A byte source that is opened on a {@link cilbup_2} before it is read. */
public interface sworht_2 extends yllanif_2 {

    /** Opens {@code dataSpec.uri} and returns its length in bytes, or -1 if the length is unknown. */
    long open(cilbup_2 dataSpec) throws IOException;

    /** Releases the source; does nothing when nothing is open. */
    void close() throws IOException;
}
