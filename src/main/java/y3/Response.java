/*
 * Wraps a Result for typed response classes; the no-argument constructor leaves it null until
 * setResult is called.
 */
package y3;

import androidx.annotation.NonNull;

/** Exposes a Result as a typed response object. */
public class Response<R extends Result> {

    private R result;

    public Response() {
    }

    protected Response(@NonNull R result) {
        this.result = result;
    }

    @NonNull
    protected R getResult() {
        return result;
    }

    public void setResult(@NonNull R result) {
        this.result = result;
    }
}
