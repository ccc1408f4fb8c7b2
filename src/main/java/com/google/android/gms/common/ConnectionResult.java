/*
 * Fixed value made of a status code where 0 means success, an optional PendingIntent that can
 * resolve a failure, and an optional message. The shorter constructors pass null for what they
 * leave out. Equality, hash and text all use the three fields, and startResolutionForResult
 * launches the resolution from an Activity when hasResolution allows it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/** The outcome of connecting a client to its service, or of binding to it. */
public final class ConnectionResult {

    /**
     * Shared success instance: code 0, with no resolution and no message.
     */
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);

    private final int statusCode;
    @Nullable private final PendingIntent resolution;
    @Nullable private final String errorMessage;

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionResult(int statusCode, @Nullable PendingIntent resolution) {
        this(statusCode, resolution, null);
    }

    public ConnectionResult(int statusCode, @Nullable PendingIntent resolution, @Nullable String errorMessage) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the same code as getStatusCode; Status's ConnectionResult constructor reads the code
     * through this method.
     */
    public int getErrorCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        // A resolution on a success result is ignored: code 0 with a PendingIntent still gives
        // false.
        return statusCode != 0 && resolution != null;
    }

    @Nullable
    public PendingIntent getResolution() {
        return resolution;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void startResolutionForResult(@NonNull Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Without a resolution this returns quietly and starts nothing. Otherwise the intent is
        // sent with no fill-in Intent and all flags 0, and the outcome reaches the activity's
        // onActivityResult under requestCode.
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        // Results are equal only when code, resolution and message all match; hashCode hashes the
        // same three fields, so equal results hash alike.
        return statusCode == other.statusCode
                && Objects.equals(resolution, other.resolution)
                && Objects.equals(errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, resolution, errorMessage);
    }

    @NonNull
    @Override
    public String toString() {
        return commoninternal.Objects.toStringHelper(this).add("code", statusCode)
                .add("message", errorMessage).add("resolution", resolution).toString();
    }
}
