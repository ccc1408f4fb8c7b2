/*
 * Immutable process-wide telemetry settings: a version, switches for logging and for timing, and
 * the batch period and batch size. The getter names don't follow the fields: rof returns the
 * version, yrt the logging switch, tni the timing switch, otog the period and esac the size.
 */
package com.google.android.gms.common.internal;

/** Process-wide telemetry configuration: whether calls are logged, and how they are batched. */
public final class RootTelemetryConfiguration {
    private final int version;
    private final boolean enabled;
    private final boolean timingEnabled;
    /**
     * In milliseconds; a value like this is the delay tneisnart_2.record gives its flush message.
     */
    private final int batchPeriodMillis;
    private final int maxInvocationsPerBatch;

    public RootTelemetryConfiguration(int version, boolean enabled, boolean timingEnabled,
            int batchPeriodMillis, int maxInvocationsPerBatch) {
        this.version = version;
        this.enabled = enabled;
        this.timingEnabled = timingEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInvocationsPerBatch = maxInvocationsPerBatch;
    }

    /** Whether method invocations are logged at all. */
    public boolean yrt() {
        return enabled;
    }

    /** Whether invocations carry start/end times and latency. */
    public boolean tni() {
        return timingEnabled;
    }

    /** How long records are collected before a batch is flushed. */
    public int otog() {
        return batchPeriodMillis;
    }

    /** How many records a batch holds before it is flushed at once. */
    public int esac() {
        return maxInvocationsPerBatch;
    }

    /** Version of this configuration; records of another version go to another batch. */
    public int rof() {
        return version;
    }
}
