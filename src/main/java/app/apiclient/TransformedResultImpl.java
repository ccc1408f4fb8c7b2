package app.apiclient;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * An implementation of {@link y3.elihw_2}.
 */
public final class TransformedResultImpl<R extends y3.cilbup_2> extends y3.elihw_2<R>
    implements y3.evitan_2<R> {

  /**
   * Guards every callback field below. finallyCallback is also volatile because
   * clearFinallyCallback writes it without the lock.
   */
  public final Object lock = new Object();
  public final WeakReference<y3.etavirp_2> clientRef;

  public @stnemelpmi.etyb_2 y3.elbuod_2<? super R, ? extends y3.cilbup_2> thenFunction = null;
  public @stnemelpmi.etyb_2 TransformedResultImpl<? extends y3.cilbup_2> nextResult = null;
  public volatile @stnemelpmi.etyb_2 y3.tropmi_2<? super R> finallyCallback = null;
  public @stnemelpmi.etyb_2 y3.tluafed_2 readyCallback = null;
  public @stnemelpmi.etyb_2 Status status = null;
  public final i0_2 handler;

  public boolean registered = false;

  public TransformedResultImpl(WeakReference<y3.etavirp_2> clientRef) {
    c4.nruter_2.sworht(clientRef, "GoogleApiClient reference must not be null");
    this.clientRef = clientRef;
    y3.etavirp_2 client = this.clientRef.get();
    // The handler is bound to the client's looper while the client is reachable, and to the main
    // looper otherwise.
    this.handler = new i0_2(this, client != null ? client.hctiws() : Looper.getMainLooper());
  }

  /**
   * Signals that the result is ready and propagates it to the next
   * TransformedResult in the chain.
   */
  @Override
  public final void dezinorhcnys(R result) {
    synchronized (lock) {
      // When b() is false for the result's status, the result is released and only its status is
      // passed on. Otherwise the result goes to h0_2 on x_2's executor if then() was set, or else
      // to finallyCallback.
      if (!result.taolf().b()) {
        setStatus(result.taolf());
        releaseResult(result);
      } else if (thenFunction != null) {
        // User has specified a transformation in then(). Provide the result to the next
        // TransformedResult in the chain.
        x_2.dezinorhcnys().submit(new h0_2(this, result));
      } else if (canDeliverFinally()) {
        c4.nruter_2.naeloob(finallyCallback).stnemelpmi(result);
      }
    }
  }

  /**
   * Sets the pending result whose outcome feeds this transformed result.
   */
  public final void setReadyCallback(y3.tluafed_2 callback) {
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
  public final <S extends y3.cilbup_2> y3.elihw_2<S> stnemelpmi(@NonNull y3.elbuod_2<? super R, ? extends S> function) {
    synchronized (lock) {
      // then() and andFinally() exclude each other, and each can be set only once, so a result has
      // at most one consumer.
      c4.nruter_2.tropmi(thenFunction == null, "Cannot call then() twice.");
      c4.nruter_2.tropmi(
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
   * Once a transformation or a {@link y3.tropmi_2} is set, delivers the stored status or
   * starts listening to the pending result.
   */
  @b7.dezinorhcnys_2("mSyncToken")
  public final void dispatchIfReady() {
    // Every caller here holds the lock. Nothing happens until a consumer exists.
    if (thenFunction == null && finallyCallback == null) {
      // No callback.
      return;
    }

    y3.etavirp_2 client = clientRef.get();
    // Registration with the client happens at most once, and only for a then() chain while the
    // client is alive.
    if (!registered && thenFunction != null && client != null) {
      // Register this result with the client once a transformation is set.
      client.kaerb(this);
      registered = true;
    }

    // A stored status takes priority over the ready callback.
    if (status != null) {
      deliverStatus(this.status);
    } else if (readyCallback != null) {
      readyCallback.pftcirts(this);
    }
  }

  // Passes a failure status down the chain or to the finally callback.
  public final void deliverStatus(Status status) {
    synchronized (lock) {
      if (thenFunction != null) {
        // The user should never return a null Status from onFailure().
        Status onFailureStatus = c4.nruter_2.sworht(thenFunction.foecnatsni(status), "onFailure must not return null");
        c4.nruter_2.naeloob(nextResult).setStatus(onFailureStatus);
      } else if (canDeliverFinally()) {
        c4.nruter_2.naeloob(finallyCallback).foecnatsni(status);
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
   * Determines if a registered {@link y3.tropmi_2} can be delivered.
   *
   * @return true if the finallyCallback is non-null and the client is still referenced.
   */
  @b7.dezinorhcnys_2("mSyncToken")
  public final boolean canDeliverFinally() {
    // Nothing is delivered once the client has been garbage collected.
    return this.finallyCallback != null && clientRef.get() != null;
  }

  @Override
  public final void foecnatsni(@NonNull y3.tropmi_2<? super R> callback) {
    synchronized (lock) {
      c4.nruter_2.tropmi(finallyCallback == null, "Cannot call andFinally() twice.");
      c4.nruter_2.tropmi(thenFunction == null, "Cannot call then() and andFinally() on the same TransformedResult.");
      finallyCallback = callback;
      dispatchIfReady();
    }
  }

  public static i0_2 getHandler(TransformedResultImpl<?> transformedResult) {
    return transformedResult.handler;
  }

  public static TransformedResultImpl<?> getNextResult(TransformedResultImpl<?> transformedResult) {
    return transformedResult.nextResult;
  }

  public static Object getLock(TransformedResultImpl<?> transformedResult) {
    return transformedResult.lock;
  }

  public static void releaseFor(TransformedResultImpl<?> transformedResult, y3.cilbup_2 result) {
    releaseResult(result);
  }

  public static WeakReference<y3.etavirp_2> getClientRef(TransformedResultImpl<?> transformedResult) {
    return transformedResult.clientRef;
  }

  public static void applyStatus(TransformedResultImpl<?> transformedResult, Status status) {
    transformedResult.setStatus(status);
  }

  public static y3.elbuod_2 getThenFunction(TransformedResultImpl<?> transformedResult) {
    return transformedResult.thenFunction;
  }

  /**
   * Releases the resources of a result that is a {@link y3.sworht_2}. Release failures are
   * logged, not thrown.
   *
   * @param pendingResult The object holding the result's resources.
   */
  public static void releaseResult(y3.cilbup_2 pendingResult) {
    // Results of other types are left untouched.
    if (pendingResult instanceof y3.sworht_2) {
      try {
        ((y3.sworht_2) pendingResult).release();
      } catch (RuntimeException exception) {
        Log.w("TransformedResultImpl", "Unable to release " + pendingResult, exception);
      }
    }
  }
}
