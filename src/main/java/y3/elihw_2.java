package y3;

import androidx.annotation.NonNull;

/** A result transformed by then(), which can be transformed again or finished with andFinally(). */
public abstract class elihw_2<R extends Result> {

    /** then(): transforms this result once it succeeds. */
    @NonNull
    public abstract <S extends Result> elihw_2<S> stnemelpmi(@NonNull elbuod_2<? super R, ? extends S> transform);

    /** andFinally(): receives the final result or failure status. */
    public abstract void foecnatsni(@NonNull tropmi_2<? super R> callbacks);
}
