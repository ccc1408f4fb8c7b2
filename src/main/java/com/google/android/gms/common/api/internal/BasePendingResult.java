/*
 * Holds one result that several paths race to complete: setResult, setFailedResult, cancel, and
 * timeouts or interrupts in await. The first completion counts down the latch, which isReady
 * reads. It then hands the result to the registered callback on the handler's looper, notifies the
 * status listeners and drops itself from its tracker through the remover. The result is handed out
 * once, to await or to the callback. Once then() is used, await and callbacks are both refused.
 * After a cancel or a forced failure, later results are released and dropped.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.apiclient.PendingResultRemover;
import app.apiclient.TransformedResultImpl;
import internal.Preconditions;
import internalbase.BaseHandler;
import y3.GoogleApiClient;
import y3.PendingResult;
import y3.Result;
import y3.ResultCallback;
import y3.ResultTransform;
import y3.TransformedResult;

/** Holds the result once set and delivers it to await(), the result callback and the status listeners. */
public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {

    /** Per-thread flag, TRUE while a then() transform runs on this thread; await() refuses to block then. */
    public static final ThreadLocal<Boolean> IN_TRANSFORM = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    /**
     * Guards the GuardedBy fields and orders every completion path. Java monitors are reentrant,
     * so setFailedResult can call setResult, and setResultCallback can call isCanceled, while
     * holding it.
     */
    private final Object syncToken = new Object();
    private final CallbackHandler<R> handler;
    private final WeakReference<GoogleApiClient> clientRef;
    /**
     * Starts at 1 and drops to 0 at the first deliver. It is never reset, so isReady stays true
     * from then on.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Filled while the result is not ready, then cleared after the single notification in deliver.
     */
    private final ArrayList<PendingResult.StatusListener> statusListeners = new ArrayList<>();

    @GuardedBy("syncToken")
    @Nullable private ResultCallback<? super R> callback;
    @GuardedBy("syncToken")
    @Nullable private R result;
    @GuardedBy("syncToken")
    @Nullable private Status status;
    @GuardedBy("syncToken")
    @Nullable private PendingResultRemover remover;
    @GuardedBy("syncToken")
    @Nullable private TransformedResultImpl<R> transformRoot;
    /**
     * Volatile so that checkAwaitable can read it outside the lock; only consume sets it.
     */
    private volatile boolean consumed;
    /**
     * Either flag makes later setResult calls drop their result. Both are read and written only
     * while holding syncToken.
     */
    private boolean canceled;
    private boolean forcedFailure;

    protected BasePendingResult(@Nullable GoogleApiClient client) {
        // With a null client the handler falls back to the main looper, so callbacks then run on
        // the main thread. The client is held weakly, so this result does not keep it from being
        // garbage-collected.
        this.handler = new CallbackHandler<>(client != null ? client.getLooper() : Looper.getMainLooper());
        this.clientRef = new WeakReference<>(client);
    }

    @Deprecated
    protected BasePendingResult(@NonNull Looper looper) {
        // There is no client here, so clientRef holds null and transforms built by then() get an
        // empty reference.
        this.handler = new CallbackHandler<>(looper);
        this.clientRef = new WeakReference<>(null);
    }

    /** Builds the result delivered on failure, cancel or timeout. */
    @NonNull
    protected abstract R createFailedResult(@NonNull Status status);

    public final boolean isReady() {
        // Ready means a result has been delivered, even if consume has already taken it.
        return latch.getCount() == 0;
    }

    /** A result set after a cancel or a forced failure is released and dropped; a second result otherwise throws. */
    public final void setResult(@NonNull R result) {
        synchronized (syncToken) {
            // Example: after cancel(), a result that arrives from the service is released here
            // instead of throwing "already set", because cancel has already made this object
            // ready.
            if (forcedFailure || canceled) {
                TransformedResultImpl.releaseResult(result);
                return;
            }
            Preconditions.checkState(!isReady(), "The results are already set");
            deliver(result);
        }
    }

    /** Fails the result with the status unless it is ready; a result set later is dropped. */
    public final void setFailedResult(@NonNull Status status) {
        synchronized (syncToken) {
            if (!isReady()) {
                // setResult runs before forcedFailure is set. Setting the flag first would make
                // setResult drop the failed result itself and leave the latch closed.
                setResult(createFailedResult(status));
                forcedFailure = true;
            }
        }
    }

    @NonNull
    @Override
    public final R await() {
        Preconditions.checkNotMainThread("await() blocks, so not on the main thread");
        // Refuses to wait if a then() transform runs on this thread, if the result was already
        // taken, or if then() was used.
        checkAwaitable();
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is not rethrown. It fails the result with RESULT_INTERRUPTED (code 14)
            // unless the result was already ready, and the stored result is then returned.
            setFailedResult(Status.RESULT_INTERRUPTED);
        }
        return consume();
    }

    @NonNull
    @Override
    public final R await(long time, @NonNull TimeUnit units) {
        // A zero or negative wait never blocks, so it is allowed on the main thread. Example:
        // await(0, SECONDS) on an unfinished result fails it with RESULT_TIMEOUT (code 15) and
        // returns that failed result at once.
        if (time > 0) {
            Preconditions.checkNotMainThread("await(time > 0) blocks, so not on the main thread");
        }
        checkAwaitable();
        try {
            if (!latch.await(time, units)) {
                setFailedResult(Status.RESULT_TIMEOUT);
            }
        } catch (InterruptedException e) {
            setFailedResult(Status.RESULT_INTERRUPTED);
        }
        return consume();
    }

    private void checkAwaitable() {
        // IN_TRANSFORM is per thread, so only a transform running on this same thread is refused.
        // consumed is volatile and read without the lock; transformRoot needs the lock.
        Preconditions.checkState(!IN_TRANSFORM.get(), "await() is not allowed inside a then() transform");
        Preconditions.checkState(!consumed, "The result was already taken.");
        synchronized (syncToken) {
            Preconditions.checkState(transformRoot == null, "await() is not allowed after then().");
        }
    }

    @Override
    public void cancel() {
        synchronized (syncToken) {
            // A second cancel, or a cancel after the result was taken, does nothing.
            if (canceled || consumed) {
                return;
            }
            if (result != null) {
                // A stored result that nobody took is released before it is replaced.
                TransformedResultImpl.releaseResult(result);
            }
            canceled = true;
            // deliver is called directly: with canceled already set, setResult would drop the
            // canceled result.
            deliver(createFailedResult(Status.RESULT_CANCELED));
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (syncToken) {
            return canceled;
        }
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> callback) {
        synchronized (syncToken) {
            Preconditions.checkState(!consumed, "The result was already taken.");
            Preconditions.checkState(transformRoot == null, "A callback is not allowed after then().");
            // A canceled result never reaches the callback; the method returns without storing it.
            if (isCanceled()) {
                return;
            }
            if (isReady()) {
                // A ready result goes to the callback through the handler, never on the calling
                // thread. It is consumed now, so await cannot take it as well.
                handler.post(callback, consume());
            } else {
                this.callback = callback;
            }
        }
    }

    @Override
    public final void addStatusListener(@NonNull PendingResult.StatusListener listener) {
        synchronized (syncToken) {
            if (isReady()) {
                // Unlike the callback, a listener for a ready result runs at once on the calling
                // thread while syncToken is held. It gets the stored status even if the result
                // itself was already taken.
                listener.onComplete(status);
            } else {
                statusListeners.add(listener);
            }
        }
    }

    @NonNull
    @Override
    public <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
        synchronized (syncToken) {
            Preconditions.checkState(!consumed, "The result was already taken.");
            Preconditions.checkState(transformRoot == null, "Cannot call then() twice.");
            Preconditions.checkState(callback == null, "then() is not allowed after a callback.");
            Preconditions.checkState(!canceled, "then() is not allowed on a canceled result.");
            // The root gets this object as its ready callback, plus the weak client reference.
            // Storing it in transformRoot is what makes later await, setResultCallback and then()
            // calls throw.
            TransformedResultImpl<R> root = new TransformedResultImpl<>(clientRef);
            root.setReadyCallback(this);
            TransformedResult<S> next = root.then(transform);
            transformRoot = root;
            return next;
        }
    }

    /** Stores the remover, which drops this result from its tracker when it completes; null clears it. */
    public void setRemover(@Nullable PendingResultRemover remover) {
        synchronized (syncToken) {
            this.remover = remover;
        }
    }

    /** Fails the result with the connection-lost status unless it is ready; returns whether it is now complete. */
    public boolean failUnlessReady() {
        synchronized (syncToken) {
            // Uses PendingResultTracker's connection-lost status; a result that is already ready
            // is left as it is.
            setFailedResult(app.apiclient.PendingResultTracker.CONNECTION_LOST_STATUS);
            return isReady();
        }
    }

    private R consume() {
        synchronized (syncToken) {
            Preconditions.checkState(!consumed, "The result was already taken.");
            // Clears result and callback so this object stops referencing them after the hand-off.
            // A second call throws because consumed is now set.
            R r = result;
            result = null;
            callback = null;
            consumed = true;
            return r;
        }
    }

    private void deliver(R result) {
        // Runs with syncToken held, called from setResult and cancel. The latch opens first, but
        // threads woken in await block on syncToken in consume until this delivery finishes.
        this.result = result;
        this.status = result.getStatus();
        latch.countDown();
        if (callback != null) {
            // A callback registered earlier takes the result here, so it is consumed and await can
            // no longer get it.
            handler.post(callback, consume());
        }
        for (PendingResult.StatusListener listener : statusListeners) {
            listener.onComplete(status);
        }
        statusListeners.clear();
        if (remover != null) {
            // Removes this object from the collection reached through the remover, so a finished
            // result is no longer tracked.
            remover.pendingResults.pendingResults.remove(this);
        }
    }

    /** Delivers results to their callbacks on a looper; a callback that throws has its result released. */
    static final class CallbackHandler<R extends Result> extends BaseHandler {

        CallbackHandler(Looper looper) {
            super(looper);
        }

        void post(ResultCallback<? super R> callback, R result) {
            // Message code 1 carries the callback and the result as a Pair; handleMessage unpacks
            // them without checking the code.
            sendMessage(obtainMessage(1, new Pair<ResultCallback<? super R>, R>(callback, result)));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            Pair<ResultCallback<? super R>, R> pair = (Pair<ResultCallback<? super R>, R>) msg.obj;
            try {
                // If onResult throws, the result is released before the exception is rethrown on
                // the looper thread.
                pair.first.onResult(pair.second);
            } catch (RuntimeException e) {
                TransformedResultImpl.releaseResult(pair.second);
                throw e;
            }
        }
    }
}
