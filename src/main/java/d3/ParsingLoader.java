/*
 * Reads a DataSource fully into memory, closes it, then hands the bytes to a Parser as a stream,
 * so the parser runs only after the source is closed.
 */
package d3;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Loads a {@link DataSpec} through a {@link DataSource} and parses the bytes. */
public final class ParsingLoader {

    public interface Parser<T> {

        /** Parses {@code input}, read from {@code uri}; {@code uri} resolves relative references. */
        T parse(Uri uri, InputStream input) throws IOException;
    }

    private ParsingLoader() {}

    public static <T> T load(DataSource source, Parser<? extends T> parser, DataSpec spec)
            throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            source.open(spec);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            // Runs even when open or a read throws, so close is called before the exception leaves
            // this method.
            source.close();
        }
        return parser.parse(spec.uri, new ByteArrayInputStream(bytes.toByteArray()));
    }
}
