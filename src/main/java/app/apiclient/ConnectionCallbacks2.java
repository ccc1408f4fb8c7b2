/*
 * Callbacks a client receives on connecting, on suspension with a cause and its origin, and on
 * failure.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks2 {

  void onConnected(@androidx.annotation.Nullable Bundle connectionHint);

  void onConnectionSuspended(int cause, boolean fromService);

  void onConnectionFailed(ConnectionResult result);
}
