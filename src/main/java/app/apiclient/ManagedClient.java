/*
 * Links one auto-managed client to the AutoManageHelper under an integer id. As the client's
 * failure listener it forwards every connection failure to the helper's reportFailure with that
 * id, and it keeps the caller's own listener for the helper to use.
 */
package app.apiclient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import y3.GoogleApiClient;

/** One auto-managed client; as its failure listener it hands failures to the helper under its id. */
public final class ManagedClient implements GoogleApiClient.ConnectionFailedListener {
    /**
     * The id passed along with every reported failure.
     */
    public final int clientId;
    public final GoogleApiClient apiClient;
    /**
     * Held only for the helper; this class never calls it.
     */
    @Nullable public final GoogleApiClient.ConnectionFailedListener failedListener;
    private final AutoManageHelper helper;

    public ManagedClient(AutoManageHelper helper, int clientId, GoogleApiClient apiClient,
            @Nullable GoogleApiClient.ConnectionFailedListener failedListener) {
        this.helper = helper;
        this.clientId = clientId;
        this.apiClient = apiClient;
        this.failedListener = failedListener;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        helper.reportFailure(result, clientId);
    }
}
