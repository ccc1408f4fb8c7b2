/*
 * Keeps at most one connection failure and tries to resolve it on the main looper. A failure
 * holder is stored with compareAndSet, and a post then calls resolve. resolve acts only while the
 * host is started and the holder is still current. It starts either the result's own resolution or
 * the availability settings intent for result. Otherwise it clears the failure and reports it as
 * unresolvable. onStart replays a held failure, and onActivityResult clears it and reports non-OK
 * outcomes.
 */
package app.apiclient;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import availability.ApiAvailability;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

/** Holds one connection failure at a time and, while the host is started, starts its resolution for result. */
public abstract class ErrorResolvingCallback extends LifecycleCallback {
    /**
     * The same code is given to the settings PendingIntent and to startIntentSenderForResult, and
     * onActivityResult ignores any other request code.
     */
    public static final int REQUEST_RESOLVE_ERROR = 1;

    /**
     * Volatile because it is set by lifecycle callbacks and read in runnables posted from
     * reportFailure, which may be called from another thread.
     */
    public volatile boolean started;
    /**
     * Null means no failure is held; the held holder also tells posted resolve calls whether they
     * are stale.
     */
    public final AtomicReference<ResultHolder> failedResult = new AtomicReference<>(null);
    public final ApiAvailability apiAvailability;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ErrorResolvingCallback(LifecycleHost host, ApiAvailability availability) {
        super(host);
        this.apiAvailability = availability;
    }

    /** A failure without a resolution, or whose resolution did not end with RESULT_OK. */
    public abstract void onUnresolvableError(ConnectionResult connectionResult, int clientId);

    /** Records the failure unless one is already held, and resolves it on the main looper. */
    public final void reportFailure(ConnectionResult connectionResult, int clientId) {
        ResultHolder holder = new ResultHolder(connectionResult, clientId);
        // Only the first failure is kept; later failures are dropped until the held one is
        // cleared.
        if (failedResult.compareAndSet(null, holder)) {
            handler.post(() -> resolve(holder));
        }
    }

    private void resolve(ResultHolder holder) {
        // A failure reported while stopped waits for onStart.
        if (!started || failedResult.get() != holder) {
            return;
        }
        ConnectionResult result = holder.getResult();
        Activity activity = host.getActivity();
        // A result without its own resolution falls back to ApiAvailability, which gives an intent
        // only for SERVICE_DISABLED; for example SERVICE_MISSING yields null and goes straight to
        // onUnresolvableError.
        PendingIntent resolution = result.hasResolution()
                ? result.getResolution()
                : apiAvailability.getErrorResolutionPendingIntent(activity, result.getErrorCode(), REQUEST_RESOLVE_ERROR);
        if (resolution != null) {
            try {
                activity.startIntentSenderForResult(
                        resolution.getIntentSender(), REQUEST_RESOLVE_ERROR, null, 0, 0, 0);
                // The failure stays held while the resolution runs, so onActivityResult can find
                // it.
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.w("ErrorResolvingCallback", "Could not start the resolution of " + result, e);
            }
        }
        // Reached when there is no intent or it could not be sent; cleared first, so a failure
        // reported from inside onUnresolvableError can be held again.
        failedResult.set(null);
        onUnresolvableError(result, holder.getErrorCode());
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        ResultHolder held = failedResult.get();
        if (held != null) {
            // Posted instead of called directly, so resolve runs after onStart returns, with
            // started already true.
            handler.post(() -> resolve(held));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    /** RESULT_OK drops the failure, so the clients connect again on resume; anything else is unresolvable. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ResultHolder holder = failedResult.get();
        if (requestCode != REQUEST_RESOLVE_ERROR || holder == null) {
            return;
        }
        // Cleared whatever the result code, so a new failure can be held after this one.
        failedResult.set(null);
        if (resultCode != Activity.RESULT_OK) {
            onUnresolvableError(holder.getResult(), holder.getErrorCode());
        }
    }
}
