package g3;

/** The next piece of data fed to a reader. */
public final class wen_2 {

    public final byte[] data;

    public wen_2(byte[] data) {
        this.data = data;
    }
}
