/*
 * Wraps a Status in a checked exception whose message joins the status code and status message,
 * and exposes the status and its parts through getters.
 */
package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import androidx.annotation.Nullable;

public class ApiException extends Exception {
    
    @Deprecated
    @NonNull
    public final Status mStatus;

    public ApiException(@NonNull Status status) {
        // A null status message gives an empty suffix, so code 8 with no message yields "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    @NonNull
    public Status getStatus() {
        return this.mStatus;
    }


    public int getStatusCode() {
        return this.mStatus.getStatusCode();
    }


    @Deprecated
    @Nullable
    public String getStatusMessage() {
        return this.mStatus.getStatusMessage();
    }


}
