/*
 * Holds one connection's telemetry settings beside the process-wide RootTelemetryConfiguration:
 * whether calls are logged, whether they carry timing, lists of method keys to include or exclude,
 * and a cap on logged calls. The object never changes after construction, and the getters return
 * the stored values.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.Nullable;

/** Telemetry configuration of one service connection, handed over with its connection info. */
public final class ConnectionTelemetryConfiguration {
    private final RootTelemetryConfiguration rootConfiguration;
    private final boolean enabled;
    private final boolean timingEnabled;
    @Nullable private final int[] includedMethodKeys;
    @Nullable private final int[] excludedMethodKeys;
    private final int maxLoggedCalls;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootConfiguration,
            boolean enabled, boolean timingEnabled, @Nullable int[] includedMethodKeys,
            @Nullable int[] excludedMethodKeys, int maxLoggedCalls) {
        this.rootConfiguration = rootConfiguration;
        this.enabled = enabled;
        this.timingEnabled = timingEnabled;
        // The arrays are kept and returned by reference, so a caller that later changes one
        // changes what this configuration reports.
        this.includedMethodKeys = includedMethodKeys;
        this.excludedMethodKeys = excludedMethodKeys;
        this.maxLoggedCalls = maxLoggedCalls;
    }

    public RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return rootConfiguration;
    }

    /** Whether calls on this connection are logged. */
    public boolean tni() {
        return enabled;
    }

    /** Method keys that are logged; null means every key not excluded. */
    @Nullable
    public int[] esac() {
        return includedMethodKeys;
    }

    /** Method keys that are not logged; read only without an include list. */
    @Nullable
    public int[] yrt() {
        return excludedMethodKeys;
    }

    /** How many calls of this connection may be logged. */
    public int otog() {
        return maxLoggedCalls;
    }

    /** Whether invocations carry start/end times and latency. */
    public boolean rof() {
        return timingEnabled;
    }
}
