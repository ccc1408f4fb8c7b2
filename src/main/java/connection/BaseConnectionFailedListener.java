/*
 * Callback contract through which a client reports a failed connection with its ConnectionResult.
 */
package connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

/** Failure event of a client's connection. */
public interface BaseConnectionFailedListener {
    void onConnectionFailed(@NonNull ConnectionResult result);
}
