package y3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * {@link PendingResult} implementation whose result is known at the time of creation.
 * The given result is also returned in place of a failed result.
 */
public final class ConstantPendingResult<R extends Result> extends BasePendingResult<R> {

    /**
     * Fixed at construction and never replaced.
     */
    public final Result result;

    public ConstantPendingResult(GoogleApiClient client, Result result) {
        super(client);
        this.result = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        // Returns the same object for every status, ignoring the status. The cast is unchecked, so
        // a result that is not an R fails at the caller.
        return (R)result;
    }

}
