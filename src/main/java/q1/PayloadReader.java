package q1;

/** The family of payload readers. */
public interface PayloadReader {

    /** Generates the track ids given to a reader at init. */
    final class TrackIdGenerator {}
}
