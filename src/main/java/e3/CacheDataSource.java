/*
 * Keys each URI by its SHA-256 in hex. open reads an existing cache file directly; otherwise it
 * opens a URLConnection, and read copies every chunk into a .part file beside the cache file. Only
 * when read reaches -1 is the part file closed and renamed to the cache file, while close deletes
 * a part file still open, so a download that stops early never becomes a cache entry. One instance
 * holds the state of one open at a time, so open must come before read and close.
 */
package e3;

import androidx.annotation.Nullable;

import d3.DataSpec;
import d3.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Serves a URI from the cache directory, or reads it from upstream while caching it once read to its end. */
public final class CacheDataSource implements DataSource {

    public static final class Factory {

        private final File cacheDirectory;

        public Factory(File cacheDirectory) {
            // Creates the directory, with any missing parents, once per factory so that later
            // opens can write part files into it.
            cacheDirectory.mkdirs();
            this.cacheDirectory = cacheDirectory;
        }

        public CacheDataSource createDataSource() {
            return new CacheDataSource(cacheDirectory);
        }
    }

    private final File cacheDirectory;
    @Nullable private InputStream input;
    @Nullable private OutputStream partOutput;
    @Nullable private File partFile;
    @Nullable private File cacheFile;

    private CacheDataSource(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String key = key(dataSpec.uri.toString());
        File cached = new File(cacheDirectory, key);
        if (cached.exists()) {
            input = new FileInputStream(cached);
            return cached.length();
        }
        URLConnection connection = new URL(dataSpec.uri.toString()).openConnection();
        input = connection.getInputStream();
        cacheFile = cached;
        partFile = new File(cacheDirectory, key + ".part");
        partOutput = new FileOutputStream(partFile);
        // URLConnection reports -1 when no length was sent, which matches the DataSource rule for
        // an unknown length.
        return connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = input.read(buffer, offset, length);
        if (read == -1) {
            if (partOutput != null) {
                partOutput.close();
                partOutput = null;
                // REPLACE_EXISTING overwrites any cache file already present under the key.
                Files.move(partFile.toPath(), cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return -1;
        }
        if (partOutput != null) {
            partOutput.write(buffer, offset, read);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            input = null;
            if (partOutput != null) {
                partOutput.close();
                partOutput = null;
                // Reached only when reading stopped before -1, so the incomplete copy is
                // discarded.
                partFile.delete();
            }
        }
    }

    private static String key(String uri) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(uri.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %064x pads the result back to 64 hex digits
            // and every key has the same length.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
