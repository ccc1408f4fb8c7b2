/*
 * Declares one step of a then() chain: onSuccess turns a successful result into the next pending
 * result, and onFailure may rewrite a failure status.
 */
package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** The transform given to then(): maps a successful result to the next pending result. */
public abstract class ResultTransform<R extends Result, S extends Result> {

    /** Called on a worker thread with the successful result. */
    @NonNull
    public abstract PendingResult<S> onSuccess(@NonNull R result);

    /** onFailure: maps a failure status to the status passed down the chain. */
    @NonNull
    public Status onFailure(@NonNull Status status) {
        // By default the failure status passes down the chain unchanged.
        return status;
    }
}
