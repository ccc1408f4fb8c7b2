package x0;

import java.io.IOException;

/** Thrown when data could not be parsed. */
public class c2_2 extends IOException {

    public c2_2(String message) {
        super(message);
    }
}
