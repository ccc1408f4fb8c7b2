package y3;

import androidx.annotation.NonNull;

/**
 * A listener for results from asynchronous service calls.
 */
public interface ResultCallback<R extends Result> {


    /**
     * Called with the finished result, which is declared non-null.
     */
    void onResult(@NonNull R result);

}
