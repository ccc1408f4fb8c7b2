/*
 * Runs a TransformedResultImpl's then-function and reports the outcome through the owner's
 * handler. Message 0 carries the PendingResult that onSuccess returned, and message 1 carries a
 * RuntimeException that it threw. The finally block clears IN_TRANSFORM, calls releaseFor on the
 * result, and detaches the owner from the client if the client is still reachable.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

import y3.GoogleApiClient;
import y3.PendingResult;
import y3.Result;
import internal.Preconditions;

public final class PendingResultRunnable implements Runnable {
    public final TransformedResultImpl owner;
    public final Result result;

    public PendingResultRunnable(TransformedResultImpl transformedResult, Result result1) {
        this.owner = transformedResult;
        this.result = result1;
    }

    @Override
    @androidx.annotation.WorkerThread
    public final void run() {
        try {
            try {
                // The flag is set only around onSuccess and reset in finally, so it goes back to
                // false even when something other than a RuntimeException escapes.
                BasePendingResult.IN_TRANSFORM.set(Boolean.TRUE);
                PendingResult pendingResult = Preconditions.checkNotNull(TransformedResultImpl.getThenFunction(this.owner)).onSuccess(this.result);
                TransformedResultImpl.getHandler(this.owner).sendMessage(TransformedResultImpl.getHandler(this.owner).obtainMessage(0, pendingResult));
            } catch (RuntimeException e) {
                TransformedResultImpl.getHandler(this.owner).sendMessage(TransformedResultImpl.getHandler(this.owner).obtainMessage(1, e));
            }
        } finally {
            BasePendingResult.IN_TRANSFORM.set(Boolean.FALSE);
            TransformedResultImpl.releaseFor(this.owner, this.result);
            // The client is held by a weak reference; null means it has been collected and there
            // is nothing to detach from.
            GoogleApiClient client = TransformedResultImpl.getClientRef(this.owner).get();
            if (client != null) {
                client.detachLifecycle(this.owner);
            }
        }
    }
}
