/*
 * Tests ManifestDownloader on a manifest of one stream with two tracks and two chunks. The files
 * are read either from local disk or from an in-process HTTP server, and stored through a
 * CacheDataSource.Factory in a temporary directory. Each test compares the set of cached file
 * contents with the expected bodies, so it checks what was stored rather than how files are named.
 * Cases cover file URIs, fetching through an executor and then again after the server is gone, a
 * missing segment that fails part way, and the order getSegments lists segments in.
 */
package app.download;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x0.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class ManifestDownloaderTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Paths are relative to the upstream root. The template {track}/{time}.bin over tracks lo and
     * hi and chunk times 0 and 10 gives exactly the four segment keys. The map is mutable so a
     * test can drop one.
     */
    private final Map<String, String> files = new HashMap<>(Map.of(
            "m/manifest.xml", "<Manifest><Stream Url=\"{track}/{time}.bin\"><Track Key=\"lo\"/><Track Key=\"hi\"/>"
                    + "<Chunk T=\"0\"/><Chunk T=\"10\"/></Stream></Manifest>",
            "m/lo/0.bin", "lo0", "m/lo/10.bin", "lo10", "m/hi/0.bin", "hi0", "m/hi/10.bin", "hi10"));

    @Test
    public void downloadsFileUrisIntoCache() throws Exception {
        File upstream = tmp.newFolder("up");
        for (Map.Entry<String, String> file : files.entrySet()) {
            File f = new File(upstream, file.getKey());
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), file.getValue().getBytes(StandardCharsets.UTF_8));
        }
        File cacheDir = tmp.newFolder("cache");
        // Segment paths resolve next to the manifest, which is why the segments sit under the same
        // m/ folder.
        new ManifestDownloader(item(Uri.fromFile(new File(upstream, "m/manifest.xml"))),
                new e3.CacheDataSource.Factory(cacheDir)).download();
        assertEquals(new HashSet<>(files.values()), cached(cacheDir));
    }

    @Test
    public void downloadsOverHttpThroughExecutorThenServesWithServerGone() throws Exception {
        HttpServer server = serve();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        File cacheDir = tmp.newFolder("cache");
        MediaItem item = item(server);
        new ManifestDownloader(item, new e3.CacheDataSource.Factory(cacheDir), executor).download();
        // With the server stopped, the second download can only succeed by reading every piece
        // from the cache the first one filled.
        server.stop(0);
        new ManifestDownloader(item, new e3.CacheDataSource.Factory(cacheDir), executor).download();
        executor.shutdown();
        assertEquals(new HashSet<>(files.values()), cached(cacheDir));
    }

    @Test
    public void missingSegmentFailsDownload() throws Exception {
        files.remove("m/hi/0.bin");
        HttpServer server = serve();
        File cacheDir = tmp.newFolder("cache");
        ManifestDownloader downloader = new ManifestDownloader(
                item(server),
                new p2.ManifestParser(), new e3.CacheDataSource.Factory(cacheDir), Runnable::run);
        assertThrows(IOException.class, downloader::download);
        server.stop(0);
        assertEquals(Set.of(files.get("m/manifest.xml"), "lo0", "lo10"), cached(cacheDir));
    }

    @Test
    public void listsSegmentsTrackMajorThenChunk() throws IOException {
        String[] tracks = {"a", "b", "c"};
        long[] times = {0, 10, 20, 30};
        Uri uri = Uri.parse("http://h/m/manifest.xml");
        p2.Manifest manifest = new p2.Manifest(new p2.Manifest.StreamElement[] {
            new p2.Manifest.StreamElement(uri, "{track}/{time}", tracks, times)});
        List<SegmentDownloader.Segment> segments = new ManifestDownloader(item(uri), new p2.ManifestParser(),
                new e3.CacheDataSource.Factory(tmp.newFolder()), Runnable::run, 20000L).getSegments(null, manifest, false);
        // 3 tracks × 4 chunk times = 12 segments.
        assertEquals(12, segments.size());
        for (int k = 0; k < 12; k++) {
            assertEquals(times[k % 4], segments.get(k).startTime);
            assertEquals("http://h/m/" + tracks[k / 4] + "/" + times[k % 4], segments.get(k).dataSpec.uri.toString());
        }
    }

    private static MediaItem item(Uri uri) {
        return new MediaItem.Builder().setUri(uri).build();
    }

    private static MediaItem item(HttpServer server) {
        return item(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/m/manifest.xml"));
    }

    /** Serves {@link #files} on 127.0.0.1, with 404 for any other path. */
    private HttpServer serve() throws IOException {
        // Port 0 lets the system pick a free port, which item(HttpServer) reads back. Backlog 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash so the request path matches a key in files.
            String body = files.get(exchange.getRequestURI().getPath().substring(1));
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends headers with no body for the 404. A 200 uses the known byte
            // length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static Set<String> cached(File cacheDir) throws IOException {
        Set<String> contents = new HashSet<>();
        for (File f : cacheDir.listFiles()) {
            contents.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        // Equal sizes mean no two cache files hold the same bytes, so a body stored twice fails
        // the test.
        assertEquals(contents.size(), cacheDir.listFiles().length);
        return contents;
    }
}
