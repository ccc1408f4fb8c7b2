/*
 * Wraps one byte array of input for a reader and keeps the array itself.
 */
package g3;

/** The next piece of data fed to a reader. */
public final class ReaderInput {

    public final byte[] data;

    public ReaderInput(byte[] data) {
        this.data = data;
    }
}
