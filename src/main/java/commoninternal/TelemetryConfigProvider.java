/*
 * Keeps one replaceable telemetry configuration for the whole process in a single instance made at
 * class load; a connection sets its volatile field and any thread reads it, and null means none
 * has been handed over yet.
 */
package commoninternal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/** Holds the process-wide telemetry configuration last handed over by a service connection. */
public final class TelemetryConfigProvider {
    private static final TelemetryConfigProvider INSTANCE = new TelemetryConfigProvider();

    @Nullable private volatile RootTelemetryConfiguration config;

    private TelemetryConfigProvider() {
    }

    public static TelemetryConfigProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    public RootTelemetryConfiguration getConfig() {
        return config;
    }

    public void setConfig(@Nullable RootTelemetryConfiguration config) {
        this.config = config;
    }
}
