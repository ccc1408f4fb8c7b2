/*
 * Immutable value for one call: its method key, status code, connection result code, service id,
 * start and end times and latency. tneisnart_2 collects these in its telemetry batch and logs
 * them, and toString gives the text each record shows in that log line.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One telemetry record: the outcome and timing of one API method call. */
public final class MethodInvocation {
    public final int methodKey;
    public final int statusCode;
    public final int connectionResultCode;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final int serviceId;
    public final int latencyMillis;

    public MethodInvocation(int methodKey, int statusCode, int connectionResultCode,
            long startTimeMillis, long endTimeMillis, @Nullable String label,
            @Nullable String label2, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.statusCode = statusCode;
        this.connectionResultCode = connectionResultCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }

    @NonNull
    @Override
    public String toString() {
        // Every stored field is printed, so the logged batch shows the full record.
        return "MethodInvocation{method=" + methodKey + ", status=" + statusCode
                + ", connectionResult=" + connectionResultCode + ", service=" + serviceId
                + ", start=" + startTimeMillis + ", end=" + endTimeMillis
                + ", latency=" + latencyMillis + "}";
    }
}
