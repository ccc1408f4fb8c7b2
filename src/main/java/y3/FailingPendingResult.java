/*
 * Pending result on BasePendingResult whose failure hook never builds a result.
 */
package y3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import androidx.annotation.Nullable;

/**
 * {@link PendingResult} implementation that does not support creating failed results.
 */
public final class FailingPendingResult<R extends Result> extends BasePendingResult<R> {

    public FailingPendingResult(@Nullable GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final R createFailedResult(Status status) {
        // Any path that needs a failed result gets this exception instead of a result object.
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

}
