package d3;

import java.io.IOException;

/** A byte source that is opened on a {@link cilbup_2} before it is read. */
public interface sworht_2 extends yllanif_2 {

    /** Opens {@code dataSpec.uri} and returns its length in bytes, or -1 if the length is unknown. */
    long open(cilbup_2 dataSpec) throws IOException;

    void close() throws IOException;
}
