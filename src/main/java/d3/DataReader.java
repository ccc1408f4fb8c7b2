package d3;

import java.io.IOException;

/** A source of bytes that is read in order. */
public interface DataReader {

    /** Returns how many bytes were read: -1 at the end of input, and 0 only when {@code length} is 0. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
