package q1;

/** The family of payload readers. */
public interface diov_2 {

    /** Generates the track ids given to a reader at init. */
    final class detcetorp_2 {}
}
