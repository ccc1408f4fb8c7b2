package app.apiclient;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * An implementation of {@link y3.TransformedResult}.
 */
public final class TransformedResultImpl<R extends y3.Result> extends y3.TransformedResult<R>
    implements y3.ResultCallback<R> {

  /**
   * Guards every callback field below. finallyCallback is also volatile because
   * clearFinallyCallback writes it without the lock.
   */
  public final Object lock = new Object();
  public final WeakReference<y3.GoogleApiClient> clientRef;

  public @androidx.annotation.Nullable y3.ResultTransform<? super R, ? extends y3.Result> thenFunction = null;
  public @androidx.annotation.Nullable TransformedResultImpl<? extends y3.Result> nextResult = null;
  public volatile @androidx.annotation.Nullable y3.ResultCallbacks<? super R> finallyCallback = null;
  public @androidx.annotation.Nullable y3.PendingResult readyCallback = null;
  public @androidx.annotation.Nullable Status status = null;
  public final TransformHandler handler;

  public boolean registered = false;

  public TransformedResultImpl(WeakReference<y3.GoogleApiClient> clientRef) {
    internal.Preconditions.checkNotNull(clientRef, "GoogleApiClient reference must not be null");
    this.clientRef = clientRef;
    y3.GoogleApiClient client = this.clientRef.get();
    // The handler is bound to the client's looper while the client is reachable, and to the main
    // looper otherwise.
    this.handler = new TransformHandler(this, client != null ? client.getLooper() : Looper.getMainLooper());
  }

  /**
   * Signals that the result is ready and propagates it to the next
   * TransformedResult in the chain.
   */
  @Override
  public final void onResult(R result) {
    synchronized (lock) {
      // When the result's status is not a success, the result is released and only its status is
      // passed on. Otherwise a PendingResultRunnable takes it on GacExecutors if then() was set, or else
      // to finallyCallback.
      if (!result.getStatus().isSuccess()) {
        setStatus(result.getStatus());
        releaseResult(result);
      } else if (thenFunction != null) {
        // User has specified a transformation in then(). Provide the result to the next
        // TransformedResult in the chain.
        GacExecutors.getExecutor().submit(new PendingResultRunnable(this, result));
      } else if (canDeliverFinally()) {
        internal.Preconditions.checkNotNull(finallyCallback).onSuccess(result);
      }
    }
  }

  /**
   * Sets the pending result whose outcome feeds this transformed result.
   */
  public final void setReadyCallback(y3.PendingResult callback) {
    synchronized (lock) {
      this.readyCallback = callback;
      dispatchIfReady();
    }
  }

  /**
   * {@inheritDoc}
   */
  @NonNull
  @Override
  public final <S extends y3.Result> y3.TransformedResult<S> then(@NonNull y3.ResultTransform<? super R, ? extends S> function) {
    synchronized (lock) {
      // then() and andFinally() exclude each other, and each can be set only once, so a result has
      // at most one consumer.
      internal.Preconditions.checkState(thenFunction == null, "Cannot call then() twice.");
      internal.Preconditions.checkState(
          finallyCallback == null,
          "Cannot call then() and andFinally() on the same TransformedResult.");
      thenFunction = function;
      TransformedResultImpl<S> next = new TransformedResultImpl<S>(clientRef);
      nextResult = next;
      // A status or ready callback that arrived before the function is delivered now, so the order
      // of setup does not matter.
      dispatchIfReady();
      return next;
    }
  }

  /**
   * Convenience method to propagate a new Status object to all relevant TransformedResults.
   */
  public final void setStatus(Status status) {
    synchronized (lock) {
      this.status = status;
      deliverStatus(this.status);
    }
  }

  /**
   * Once a transformation or a {@link y3.ResultCallbacks} is set, delivers the stored status or
   * starts listening to the pending result.
   */
  @com.google.errorprone.annotations.concurrent.GuardedBy("mSyncToken")
  public final void dispatchIfReady() {
    // Every caller here holds the lock. Nothing happens until a consumer exists.
    if (thenFunction == null && finallyCallback == null) {
      // No callback.
      return;
    }

    y3.GoogleApiClient client = clientRef.get();
    // Registration with the client happens at most once, and only for a then() chain while the
    // client is alive.
    if (!registered && thenFunction != null && client != null) {
      // Register this result with the client once a transformation is set.
      client.attachLifecycle(this);
      registered = true;
    }

    // A stored status takes priority over the ready callback.
    if (status != null) {
      deliverStatus(this.status);
    } else if (readyCallback != null) {
      readyCallback.setResultCallback(this);
    }
  }

  // Passes a failure status down the chain or to the finally callback.
  public final void deliverStatus(Status status) {
    synchronized (lock) {
      if (thenFunction != null) {
        // The user should never return a null Status from onFailure().
        Status onFailureStatus = internal.Preconditions.checkNotNull(thenFunction.onFailure(status), "onFailure must not return null");
        internal.Preconditions.checkNotNull(nextResult).setStatus(onFailureStatus);
      } else if (canDeliverFinally()) {
        internal.Preconditions.checkNotNull(finallyCallback).onFailure(status);
      }
    }
  }

  /**
   * Clears the callback reference.
   */
  public final void clearFinallyCallback() {
    this.finallyCallback = null;
  }

  /**
   * Determines if a registered {@link y3.ResultCallbacks} can be delivered.
   *
   * @return true if the finallyCallback is non-null and the client is still referenced.
   */
  @com.google.errorprone.annotations.concurrent.GuardedBy("mSyncToken")
  public final boolean canDeliverFinally() {
    // Nothing is delivered once the client has been garbage collected.
    return this.finallyCallback != null && clientRef.get() != null;
  }

  @Override
  public final void andFinally(@NonNull y3.ResultCallbacks<? super R> callback) {
    synchronized (lock) {
      internal.Preconditions.checkState(finallyCallback == null, "Cannot call andFinally() twice.");
      internal.Preconditions.checkState(thenFunction == null, "Cannot call then() and andFinally() on the same TransformedResult.");
      finallyCallback = callback;
      dispatchIfReady();
    }
  }

  public static TransformHandler getHandler(TransformedResultImpl<?> transformedResult) {
    return transformedResult.handler;
  }

  public static TransformedResultImpl<?> getNextResult(TransformedResultImpl<?> transformedResult) {
    return transformedResult.nextResult;
  }

  public static Object getLock(TransformedResultImpl<?> transformedResult) {
    return transformedResult.lock;
  }

  public static void releaseFor(TransformedResultImpl<?> transformedResult, y3.Result result) {
    releaseResult(result);
  }

  public static WeakReference<y3.GoogleApiClient> getClientRef(TransformedResultImpl<?> transformedResult) {
    return transformedResult.clientRef;
  }

  public static void applyStatus(TransformedResultImpl<?> transformedResult, Status status) {
    transformedResult.setStatus(status);
  }

  public static y3.ResultTransform getThenFunction(TransformedResultImpl<?> transformedResult) {
    return transformedResult.thenFunction;
  }

  /**
   * Releases the resources of a result that is a {@link y3.Releasable}. Release failures are
   * logged, not thrown.
   *
   * @param pendingResult The object holding the result's resources.
   */
  public static void releaseResult(y3.Result pendingResult) {
    // Results of other types are left untouched.
    if (pendingResult instanceof y3.Releasable) {
      try {
        ((y3.Releasable) pendingResult).release();
      } catch (RuntimeException exception) {
        Log.w("TransformedResultImpl", "Unable to release " + pendingResult, exception);
      }
    }
  }
}
