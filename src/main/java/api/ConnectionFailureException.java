/*
 * Wraps a map of per-key connection results in a checked exception whose message is that map's
 * string form.
 */
package api;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.apiclient.ApiKey;

import com.google.android.gms.common.ConnectionResult;

/** Availability failure over several keys; its message lists the connection result of each key. */
public class ConnectionFailureException extends Exception {
    public ConnectionFailureException(@NonNull ArrayMap<ApiKey, ConnectionResult> results) {
        // The map's toString pairs each key's API name, from ApiKey.toString, with its
        // ConnectionResult.
        super(String.valueOf(results));
    }
}
