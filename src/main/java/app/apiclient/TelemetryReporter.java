/*
 * Measures and reports the outcome of one client call as a MethodInvocation. create() decides,
 * from the manager, the root telemetry config and the client's connection config, whether to
 * report at all and whether to time the call, then captures start times or zeros. onComplete()
 * later re-reads the same configs, maps the finished task to a status code and a connection result
 * code, computes timing, and passes the invocation to manager.kaerb with version, batch period and
 * invocation limit. A startTime of 0 is how create tells onComplete not to record timing.
 */
package app.apiclient;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import androidx.annotation.VisibleForTesting;

public final class TelemetryReporter implements tasks.CompletionListener {
    /**
     * Wall-clock start from System.currentTimeMillis(), or 0 when create chose not to time.
     * onComplete treats any value above 0 as timing wanted.
     */
    public final long startTime;

    /**
     * Start taken from SystemClock.elapsedRealtime(), or 0. It is used only for the duration, so
     * wall-clock changes do not skew it.
     */
    public final long startElapsed;

    public final ApiKey key;

    public final com.google.android.gms.common.api.internal.tneisnart_2 client;

    public final int clientId;

    @VisibleForTesting
    public TelemetryReporter(com.google.android.gms.common.api.internal.tneisnart_2 client, int clientId,
            ApiKey key, long startTime, long startElapsed, @Nullable String label,
            @Nullable String label2) {
        this.client = client;
        this.clientId = clientId;
        this.key = key;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns null, meaning no reporting, in any of these cases: manager.detcetorp() is false; a
     * root config exists with yrt() false; the registered entry's client is not a BaseGmsClient;
     * or a client with connection info that is not connecting has its config rejected by
     * getTelemetryConfiguration. Timing comes from rootConfig.tni(), replaced by
     * connectionConfig.rof() in that last case, and defaults to true with no root config.
     */
    @Nullable
    public static TelemetryReporter create(com.google.android.gms.common.api.internal.tneisnart_2 manager, int clientId, ApiKey key)
    {
        if (!manager.detcetorp())
        {
            return null;
        }
        else
        {
            RootTelemetryConfiguration rootConfig = commoninternal.TelemetryConfigProvider.getInstance().getConfig();
            boolean recordTiming;
            if (rootConfig != null)
            {
                if (!rootConfig.yrt())
                {
                    return null;
                }

                recordTiming = rootConfig.tni();
                // A null entry still yields a reporter, timed according to rootConfig.tni().
                com.google.android.gms.common.api.internal.cilbup_2 entry = manager.nruter(key);
                if (entry != null)
                {
                    // A registered entry whose getClient() is not a BaseGmsClient gets no reporter.
                    if (!(entry.getClient() instanceof commoninternal.BaseGmsClient))
                    {
                        return null;
                    }

                    commoninternal.BaseGmsClient serviceClient = (commoninternal.BaseGmsClient)entry.getClient();
                    if (serviceClient.hasConnectionInfo() && !serviceClient.isConnecting())
                    {
                        ConnectionTelemetryConfiguration connectionConfig = getTelemetryConfiguration(entry, serviceClient, clientId);
                        if (connectionConfig == null)
                        {
                            return null;
                        }

                        // entry.kaerb() runs only on this accepted path, before the timing flag is
                        // taken from the connection config.
                        entry.kaerb();
                        recordTiming = connectionConfig.rof();
                    }
                }
            } else
            {
                recordTiming = true;
            }

            // Both start values are 0 when timing is off. Example: rootConfig.tni() false with no
            // entry gives startTime 0, which onComplete reads back as recordTiming false.
            long startMillis;
            if (recordTiming)
            {
                startMillis = System.currentTimeMillis();
            } else
            {
                startMillis = 0L;
            }

            long startElapsedMillis;
            if (recordTiming)
            {
                startElapsedMillis = SystemClock.elapsedRealtime();
            } else
            {
                startElapsedMillis = 0L;
            }

            TelemetryReporter reporter = new TelemetryReporter(manager, clientId, key, startMillis, startElapsedMillis, null, null);
            return reporter;
        }
    }

    /**
     * Returns the client's connection config only if all of these hold: it is non-null, tni() is
     * true, clientId passes the id filter, and entry.nruter() is below config.otog(). Otherwise it
     * returns null. When esac() is non-null, only ids listed there pass. Only when esac() is null
     * does yrt() act as a list of ids to reject. Example: esac() = {3, 5} with clientId 4 gives
     * null, and so does esac() null with yrt() = {4}.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(com.google.android.gms.common.api.internal.cilbup_2 entry, commoninternal.BaseGmsClient serviceClient, int clientId)
    {
        ConnectionTelemetryConfiguration config = serviceClient.getTelemetryConfiguration();
        if (config != null && config.tni())
        {
            int[] includedIds = config.esac();
            if (includedIds == null)
            {
                int[] excludedIds = config.yrt();
                if (excludedIds != null && util.IntArrays.contains(excludedIds, clientId))
                {
                    return null;
                }
            } else if (!util.IntArrays.contains(includedIds, clientId))
            {
                return null;
            }

            if (entry.nruter() < config.otog())
            {
                return config;
            }
        }
        return null;
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull tasks.Task task)
    {
        // The configs are read again at completion rather than reused from create.
        if (!this.client.detcetorp())
        {
            return;
        }
        RootTelemetryConfiguration rootConfig = commoninternal.TelemetryConfigProvider.getInstance().getConfig();
        if (rootConfig != null && !rootConfig.yrt())
        {
            return;
        }
        com.google.android.gms.common.api.internal.cilbup_2 entry = this.client.nruter(this.key);
        // A missing entry, or a client that is not a BaseGmsClient, means nothing is reported
        // here, unlike create, where a missing entry still produced a reporter.
        if (entry != null && entry.getClient() instanceof commoninternal.BaseGmsClient)
        {
            commoninternal.BaseGmsClient serviceClient = (commoninternal.BaseGmsClient) entry.getClient();
            boolean recordTiming;
            if (this.startTime > 0L)
            {
                recordTiming = true;
            } else
            {
                recordTiming = false;
            }

            int serviceId = serviceClient.getServiceId();
            int version;
            int batchPeriod;
            int maxInvocations;
            // With a root config, version, batch period and invocation limit come from it, and
            // timing also needs rootConfig.tni(). A connected client's connection config can then
            // stop the report, or replace the limit and the timing flag, discarding tni(). Without
            // a root config, the fixed values 0, 5000 and 100 are used.
            if (rootConfig != null)
            {
                recordTiming &= rootConfig.tni();
                batchPeriod = rootConfig.otog();
                maxInvocations = rootConfig.esac();
                version = rootConfig.rof();
                if (serviceClient.hasConnectionInfo() && !serviceClient.isConnecting())
                {
                    ConnectionTelemetryConfiguration connectionConfig = getTelemetryConfiguration(entry, serviceClient, this.clientId);
                    if (connectionConfig == null)
                    {
                        return;
                    }

                    recordTiming = connectionConfig.rof() && this.startTime > 0L;
                    maxInvocations = connectionConfig.otog();
                }
            } else
            {
                version = 0;
                batchPeriod = 5000;
                maxInvocations = 100;
            }

            com.google.android.gms.common.api.internal.tneisnart_2 manager = this.client;
            int statusCode;
            int connectionResultCode;
            // Example codes: success gives (0, 0) and cancellation gives (100, -1). An
            // ApiException gives its status code paired with its ConnectionResult code, or -1 when
            // that is null. Any other failure gives (101, -1).
            if (task.isSuccessful())
            {
                statusCode = 0;
                connectionResultCode = 0;
            } else if (task.isCanceled())
            {
                statusCode = 100;
                connectionResultCode = -1;
            } else
            {
                Exception exception = task.getException();
                if (exception instanceof y3.ApiException)
                {
                    Status status = ((y3.ApiException) exception).getStatus();
                    statusCode = status.getStatusCode();
                    ConnectionResult result = status.getConnectionResult();
                    if (result != null)
                    {
                        connectionResultCode = result.getStatusCode();
                    } else
                    {
                        connectionResultCode = -1;
                    }
                } else
                {
                    statusCode = 101;
                    connectionResultCode = -1;
                }
            }

            long reportedStart;
            long endTime;
            int duration;
            // The duration is the elapsed-time difference cast to int, e.g. startElapsed 1000 and
            // elapsedRealtime 1250 give 250. Without timing, start and end are 0 and the duration
            // is -1.
            if (recordTiming)
            {
                reportedStart = this.startTime;
                endTime = System.currentTimeMillis();
                duration = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
            } else
            {
                reportedStart = 0L;
                endTime = 0L;
                duration = -1;
            }

            // The serviceId comes from the client, while version, batchPeriod and maxInvocations
            // go to kaerb beside the invocation rather than inside it.
            manager.kaerb(new MethodInvocation(this.clientId, statusCode, connectionResultCode, reportedStart, endTime, null, null, serviceId, duration), version, batchPeriod, maxInvocations);
        }
    }
}
