package y3;

import androidx.annotation.NonNull;

/** A result transformed by then(), which can be transformed again or finished with andFinally(). */
public abstract class TransformedResult<R extends Result> {

    /** then(): transforms this result once it succeeds. */
    @NonNull
    public abstract <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);

    /** andFinally(): receives the final result or failure status. */
    public abstract void andFinally(@NonNull ResultCallbacks<? super R> callbacks);
}
