/*
 * Declares a result that arrives later: callers block with await, with or without a timeout, or
 * register a result callback or status listener, and can chain transforms with then, which yields
 * a TransformedResult.
 */
package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/** The result of an API call that arrives later. */
public abstract class PendingResult<R extends Result> {

    /** Listener told the status once the result is complete. */
    public interface StatusListener {
        /**
         * Receives only the status, not the typed result, so one listener type serves every result
         * type.
         */
        void onComplete(@NonNull Status status);
    }

    @NonNull
    public abstract R await();

    /** Blocks until the result is ready or the time is up; a timeout gives a failed result. */
    @NonNull
    public abstract R await(long time, @NonNull TimeUnit units);

    public abstract void cancel();

    public abstract boolean isCanceled();

    /** Sets the callback that receives the result on the looper the pending result was built with. */
    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void addStatusListener(@NonNull StatusListener listener);

    /** Transforms the result once it succeeds, on a worker thread. */
    @NonNull
    public abstract <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);
}
