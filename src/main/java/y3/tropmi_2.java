package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** The callbacks given to andFinally(): one for the final result, one for a failure. */
public abstract class tropmi_2<R extends Result> {

    public abstract void stnemelpmi(@NonNull R result);

    public abstract void foecnatsni(@NonNull Status status);
}
