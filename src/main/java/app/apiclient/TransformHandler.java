package app.apiclient;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import internalbase.BaseHandler;

/** Brings a then() transform's outcome to the client's looper: 0 its pending result, 1 what it threw. */
public final class TransformHandler extends BaseHandler {

    /**
     * Supplies the lock and the next transformed result used when a message of kind 0 is handled.
     */
    public final TransformedResultImpl<?> owner;

    /**
     * Messages are handled on the given looper, which is where the transform's outcome is applied.
     */
    public TransformHandler(TransformedResultImpl<?> owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        // Message kinds other than 0 and 1 are ignored.
        switch (msg.what) {
            case 0:
                y3.PendingResult<?> pendingResult = (y3.PendingResult<?>) msg.obj;
                synchronized (TransformedResultImpl.getLock(owner)) {
                    // A next result must exist here; checkNotNull fails if it does not.
                    TransformedResultImpl<?> next = internal.Preconditions.checkNotNull(TransformedResultImpl.getNextResult(owner));
                    if (pendingResult == null) {
                        // Status 13 fails the next result when the transform produced no pending
                        // result.
                        TransformedResultImpl.applyStatus(next, new Status(13, "then() returned no pending result"));
                    } else {
                        next.setReadyCallback(pendingResult);
                    }
                }
                return;
            case 1:
                // Rethrown on this looper's thread, so a transform's exception surfaces there
                // instead of on the thread that ran it.
                throw (RuntimeException) msg.obj;
        }
    }
}
