/*
 * Declares the two ends of a then() chain: onSuccess with the typed result, onFailure with only
 * the status.
 */
package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** The callbacks given to andFinally(): one for the final result, one for a failure. */
public abstract class ResultCallbacks<R extends Result> {

    public abstract void onSuccess(@NonNull R result);

    public abstract void onFailure(@NonNull Status status);
}
