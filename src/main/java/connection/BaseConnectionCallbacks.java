/*
 * Callback contract through which a client reports that it connected or that its connection was
 * suspended.
 */
package connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Connected and suspended events of a client. */
public interface BaseConnectionCallbacks {
    void onConnected(@Nullable Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
