/*
 * Reports input that could not be parsed, as a checked IOException.
 */
package x0;

import java.io.IOException;

/** Thrown when data could not be parsed. */
public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }
}
