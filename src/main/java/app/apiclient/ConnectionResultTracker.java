/*
 * Waits for one ConnectionResult per client key and completes the task from getTask() when the
 * last expected result arrives. The constructor seeds results with every key mapped to null, and
 * recordResult fills them in while counting down.
 */
package app.apiclient;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ConnectionResultTracker {


    public final androidx.collection.ArrayMap results;

    public final androidx.collection.ArrayMap errorMessages;

    public final tasks.TaskCompletionSource callback;

    public int pendingCount;

    public boolean hasError = false;

    public ConnectionResultTracker(Iterable clients) {
        errorMessages = new androidx.collection.ArrayMap<>();
        callback = new tasks.TaskCompletionSource<>();
        results = new androidx.collection.ArrayMap<>();
        for (api.ServiceApi client : (Iterable<api.ServiceApi>) clients) {
            results.put(client.getClientKey(), null);
        }
        // Counts distinct keys, so two clients sharing a key expect only one result. With no
        // clients the count starts at 0.
        pendingCount = results.keySet().size();
    }

    public final tasks.Task getTask() {
        return callback.getTask();
    }

    public final Set getKeys() {
        return results.keySet();
    }


    /**
     * Each call decrements pendingCount, even for a key already recorded, and hasError stays true
     * once set. Example: with keys A and B, A succeeds and then B fails, so pendingCount goes 2,
     * 1, 0 and the task fails.
     */
    public final void recordResult(ApiKey key, ConnectionResult result, @Nullable String errorMessage) {
        results.put(key, result);
        errorMessages.put(key, errorMessage);
        pendingCount--;
        if (!result.isSuccess()) {
            hasError = true;
        }
        // If any result had isSuccess() false, the task fails with all results; otherwise it succeeds
        // with the error message map.
        if (pendingCount == 0) {
            if (hasError) {
                callback.setException(new api.ConnectionFailureException(results));
            } else {
                callback.setResult(errorMessages);
            }
        }
    }
}
