/*
 * Fixed outcome of an API call that also serves as its own Result, because getStatus returns this.
 * A status is built from a code and message, optionally with a resolution. It can also be built
 * from a ConnectionResult, whose code and resolution it copies and which it keeps. Every
 * constructor ends in the private one. Success means a code of 0 or below, and code 16 marks a
 * cancel.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

import y3.Result;

/** The outcome of an API call: a status code, an optional message and an optional resolution. */
public final class Status implements Result {

    /**
     * Shared constants. BasePendingResult uses codes 14, 15 and 16 for interrupts, timeouts and
     * cancels; ApiMethodImpl fails calls with code 8.
     */
    public static final Status RESULT_SUCCESS = new Status(0, null);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, null);
    public static final Status RESULT_INTERRUPTED = new Status(14, null);
    public static final Status RESULT_TIMEOUT = new Status(15, null);
    public static final Status RESULT_CANCELED = new Status(16, null);

    private final int statusCode;
    @Nullable private final String statusMessage;
    @Nullable private final PendingIntent resolution;
    @Nullable private final ConnectionResult connectionResult;

    public Status(int statusCode, @Nullable String statusMessage) {
        this(statusCode, statusMessage, null, null);
    }

    public Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent resolution) {
        this(statusCode, statusMessage, resolution, null);
    }

    public Status(@NonNull ConnectionResult connectionResult, @Nullable String statusMessage) {
        // Copies the error code and resolution from the connection result, so a successful
        // connection gives code 0. The result itself is kept for getConnectionResult.
        // connectionResult must not be null, because its getters are called here.
        this(connectionResult.getErrorCode(), statusMessage, connectionResult.getResolution(), connectionResult);
    }

    private Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent resolution,
            @Nullable ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }

    @Nullable
    public PendingIntent getResolution() {
        return resolution;
    }

    public boolean hasResolution() {
        // Unlike ConnectionResult.hasResolution, the code is not checked: a success status
        // carrying a PendingIntent still reports true.
        return resolution != null;
    }

    public boolean isSuccess() {
        // Negative codes also count as success, while ConnectionResult treats only 0 as success.
        return statusCode <= 0;
    }

    public boolean isCanceled() {
        return statusCode == 16;
    }

    public void startResolutionForResult(@NonNull Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Does nothing without a resolution. Otherwise it sends the intent with no fill-in Intent
        // and flags 0, and the outcome comes back through the activity's onActivityResult under
        // requestCode.
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    /** Returns the connection result this status was built from, or null. */
    @Nullable
    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    @NonNull
    @Override
    public Status getStatus() {
        // A status is its own Result, so it can be delivered wherever a Result is expected.
        return this;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof Status)) {
            return false;
        }
        Status other = (Status) o;
        // Equality includes the connection result, so a status built from a ConnectionResult
        // differs from one built directly from the same code and resolution.
        return statusCode == other.statusCode
                && Objects.equals(statusMessage, other.statusMessage)
                && Objects.equals(resolution, other.resolution)
                && Objects.equals(connectionResult, other.connectionResult);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, statusMessage, resolution, connectionResult);
    }

    @NonNull
    @Override
    public String toString() {
        // The text leaves out the connection result, although equals compares it.
        return commoninternal.Objects.toStringHelper(this).add("code", statusCode)
                .add("message", statusMessage).add("resolution", resolution).toString();
    }
}
