/*
 * Drives Android's MediaParser through SeekableInputReaderAdapter over MP4 files built byte by
 * byte with box and be. The parse helper feeds the adapter from a stream. Whenever the parser asks
 * for a seek, it reopens the stream at that offset and moves the adapter there, counting seeks.
 * The consumer keeps sample bytes and track DRM data for the assertions. Other tests read scheme
 * data through DrmInitDataUtil and DrmSchemeUtil and set a log session through
 * MediaParserLogSupport.
 */
package n2;

import static org.junit.Assert.*;

import android.media.DrmInitData;
import android.media.MediaCodec;
import android.media.MediaParser;
import android.media.metrics.LogSessionId;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaParserTest {

    private static final UUID SYSTEM_ID = new UUID(1, 2);
    private static final byte[] FTYP = box("ftyp", bytes("isom"), be(0), bytes("isom"));
    /**
     * This is the unity matrix of ISO BMFF headers. 1.0 is 0x10000 in 16.16 fixed point, and the
     * last entry is 1.0 in 2.30 fixed point.
     */
    private static final byte[] IDENTITY = be(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);

    private DrmInitData drmInitData;
    private final ByteArrayOutputStream samples = new ByteArrayOutputStream();
    private int seeks;

    private final MediaParser.OutputConsumer consumer = new MediaParser.OutputConsumer() {
        @Override public void onSeekMapFound(MediaParser.SeekMap seekMap) {}
        @Override public void onTrackCountFound(int count) {}
        @Override public void onTrackDataFound(int track, MediaParser.TrackData data) {
            drmInitData = data.drmInitData;
        }
        @Override public void onSampleDataFound(int track, MediaParser.InputReader data) throws IOException {
            // read may return fewer bytes than asked, so only the count it reports is written.
            byte[] buffer = new byte[(int) data.getLength()];
            samples.write(buffer, 0, data.read(buffer, 0, buffer.length));
        }
        @Override public void onSampleCompleted(int track, long timeUs, int flags, int size, int offset,
                MediaCodec.CryptoInfo cryptoInfo) {}
    };

    @Test
    public void seekRequestedByParserIsTaken() throws IOException {
        byte[] payload = new byte[300_000];
        new Random(1).nextBytes(payload);
        // The 300,000-byte mdat comes before moov, so the parser must jump back after reading
        // moov. The chunk offset 28 is the 20-byte ftyp plus the 8-byte mdat header. The single
        // 32-byte sample is therefore the payload's first 32 bytes.
        byte[] file = cat(FTYP, box("mdat", payload), box("moov", mvhd(),
                trak(be(0, 1, 1, 160), be(0, 1, 1, 1, 1), be(0, 32, 1), be(0, 1, 28))));
        parse(MediaParser.PARSER_NAME_MP4, file);
        assertTrue(seeks > 0);
        assertArrayEquals(Arrays.copyOf(payload, 32), samples.toByteArray());
    }

    @Test
    public void drmSchemeDataOfParsedMediaIsReadAndEndLeavesPosition() throws IOException {
        // The pssh box holds version and flags 0, the 16-byte system ID, a data length of 2 and
        // two data bytes.
        byte[] pssh = box("pssh", be(0), ByteBuffer.allocate(16).putLong(SYSTEM_ID.getMostSignificantBits())
                .putLong(SYSTEM_ID.getLeastSignificantBits()).array(), be(2), new byte[] {7, 7});
        // Fragmented layout: empty sample tables plus an mvex/trex defaulting track 1, with the
        // pssh inside moov.
        byte[] file = cat(FTYP, box("moov", mvhd(), trak(be(0, 0), be(0, 0), be(0, 0, 0), be(0, 0)),
                box("mvex", box("trex", be(0, 1, 1, 0, 0, 0))), pssh));
        assertEquals(file.length, parse(MediaParser.PARSER_NAME_FMP4, file).getPosition());
        assertEquals(1, DrmInitDataUtil.countSchemeInitData(drmInitData));
        assertEquals(SYSTEM_ID, DrmSchemeUtil.getSchemeInitData(drmInitData, 0).uuid);
    }

    @Test
    public void logSessionIsSetOnParser() {
        MediaParser parser = MediaParser.create(consumer, MediaParser.PARSER_NAME_WAV);
        LogSessionId id = new LogSessionId("session");
        MediaParserLogSupport.setLogSession(parser, id);
        assertSame(id, parser.getLogSessionId());
    }

    /** Runs {@code parserName} over {@code file} through the adapter, taking each pending seek once. */
    private SeekableInputReaderAdapter parse(String parserName, byte[] file) throws IOException {
        SeekableInputReaderAdapter adapter = new SeekableInputReaderAdapter();
        adapter.open(new ByteArrayInputStream(file)::read, file.length);
        MediaParser parser = MediaParser.create(consumer, parserName);
        while (parser.advance(adapter)) {
            long seek = adapter.takePendingSeek();
            if (seek != -1) {
                seeks++;
                // Taking a seek clears it, so a second call finds none pending.
                assertEquals(-1, adapter.takePendingSeek());
                // The new stream starts at the seek offset. setPosition makes the adapter report
                // that offset rather than count from zero.
                adapter.open(new ByteArrayInputStream(file, (int) seek, file.length)::read, file.length);
                adapter.setPosition(seek);
            }
        }
        parser.release();
        return adapter;
    }

    private static byte[] mvhd() {
        // The mvhd body holds version and flags, two times, timescale 1000, duration 0, and rate
        // and volume of 1.0 in fixed point. After the matrix come six zero words and next track ID
        // 2.
        return box("mvhd", be(0, 0, 0, 1000, 0, 0x10000, 0x1000000, 0, 0), IDENTITY, be(0, 0, 0, 0, 0, 0, 2));
    }

    /** A one-track AMR audio trak with the given sample tables. */
    private static byte[] trak(byte[] stts, byte[] stsc, byte[] stsz, byte[] stco) {
        // The samr entry declares data reference 1, one channel of 16-bit samples, and 8000 Hz in
        // 16.16 fixed point.
        byte[] stsd = box("stsd", be(0, 1), box("samr", be(0, 1, 0, 0, 0x10010, 0, 8000 << 16)));
        return box("trak", box("tkhd", be(7, 0, 0, 1, 0, 0, 0, 0, 0, 0x1000000), IDENTITY, be(0, 0)),
                box("mdia", box("mdhd", be(0, 0, 0, 8000, 0, 0x55c40000)),
                        box("hdlr", be(0, 0), bytes("soun"), be(0, 0, 0), new byte[1]),
                        box("minf", box("stbl", stsd, box("stts", stts), box("stsc", stsc), box("stsz", stsz),
                                box("stco", stco)))));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        // The size counts its own 8-byte header, so FTYP's 12-byte body gives a 20-byte box.
        return cat(be(8 + body.length), bytes(type), body);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] be(int... values) {
        // ByteBuffer is big-endian by default, so each int becomes four bytes, most significant
        // first.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            buffer.putInt(v);
        }
        return buffer.array();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
