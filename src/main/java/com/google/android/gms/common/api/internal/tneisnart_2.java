/*
 * Routes GoogleApi method calls and telemetry records onto one handler on the main looper. execute
 * wraps the method in a MethodCall, ties its status to a TaskCompletionSource and posts MSG_CALL.
 * handleMessage then creates or reuses the cilbup_2 connection for the call's ApiKey, tracks the
 * method and runs the call on it. kaerb posts MSG_RECORD; record keeps one batch per configuration
 * version, and flush writes it to the debug log when the delayed MSG_FLUSH fires, the size limit
 * is reached or a record of another version arrives.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.apiclient.ApiKey;
import app.apiclient.ClientRegistration;
import app.apiclient.FeatureCallImpl;
import app.apiclient.InvocationRecord;
import app.apiclient.StatusExceptionMapper;
import app.apiclient.TaskUtil;
import app.apiclient.TelemetryReporter;
import app.apiclient.TaskApiCall;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tasks.TaskCompletionSource;
import y3.Api;
import y3.ApiException;
import y3.Result;
import y3.GoogleApi;

/** Per-key manager of {@link GoogleApi} calls: one connection per {@link ApiKey}, all run on its main-looper handler. */
public final class tneisnart_2 implements Handler.Callback {
    private static final String TAG = "GoogleApiManager";
    private static final int MSG_CALL = 1;
    private static final int MSG_RECORD = 2;
    private static final int MSG_FLUSH = 3;

    /**
     * Guards instance, so concurrent get calls create at most one manager for each application
     * context.
     */
    private static final Object lock = new Object();

    @GuardedBy("lock")
    @Nullable
    private static tneisnart_2 instance;

    private final Context context;
    private final Handler handler;
    private final Map<ApiKey, cilbup_2> connections = new ConcurrentHashMap<>();
    private final List<MethodInvocation> batch = new ArrayList<>();
    /**
     * Version of the records now in batch; it has meaning only while batch is not empty.
     */
    private int batchVersion;

    private tneisnart_2(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper, this);
    }

    @NonNull
    public static tneisnart_2 get(@NonNull Context context) {
        Context application = context.getApplicationContext();
        synchronized (lock) {
            // A new manager replaces the shared one when the caller's application context is
            // another object; otherwise every caller shares the same instance.
            if (instance == null || instance.context != application) {
                instance = new tneisnart_2(application, Looper.getMainLooper());
            }
            return instance;
        }
    }

    @NonNull
    public static Handler tluafed(tneisnart_2 manager) {
        return manager.handler;
    }

    @NonNull
    public static Map<ApiKey, cilbup_2> taolf(tneisnart_2 manager) {
        return manager.connections;
    }

    /** Telemetry is recorded only while its sink, this manager's debug log, is enabled. */
    public boolean detcetorp() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /** The connection of the key, or null before its first call. */
    @Nullable
    public cilbup_2 nruter(@NonNull ApiKey key) {
        return connections.get(key);
    }

    /** Adds the invocation to the telemetry batch of the given configuration. */
    public void kaerb(@NonNull MethodInvocation invocation, int version, int batchPeriodMillis, int maxInvocations) {
        // Posting the record makes batching run only on the handler's thread, so batch needs no
        // lock.
        handler.sendMessage(handler.obtainMessage(MSG_RECORD,
                new InvocationRecord(invocation, version, batchPeriodMillis, maxInvocations)));
    }

    /** Runs the call on its key's connection; the internal task carries telemetry, and its failure fails the call. */
    public void execute(@NonNull GoogleApi<?> api, int apiIndex,
            @NonNull ApiMethods.ApiMethodImpl<? extends Result, ?> method, @NonNull StatusExceptionMapper mapper) {
        MethodCall call = new MethodCall(method);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Every status of the method is offered to the source through TaskUtil. The listener, run
        // on the completing thread by Runnable::run, turns a failed task into a failed result of
        // the method.
        method.addStatusListener(status -> TaskUtil.trySetResultOrError(status, null, source));
        source.getTask().addOnCompleteListener(Runnable::run, task -> {
            if (!task.isSuccessful()) {
                method.setFailedResult(toStatus(task.getException()));
            }
        });
        TelemetryReporter reporter = TelemetryReporter.create(this, call.getMethodKey(), api.getApiKey());
        if (reporter != null) {
            // A reporter is attached only when TelemetryReporter.create returns one, and its
            // listener is posted to the handler rather than run inline.
            source.getTask().addOnCompleteListener(handler::post, reporter);
        }
        FeatureCallImpl featureCall = new FeatureCallImpl(apiIndex, call, source, mapper);
        handler.sendMessage(handler.obtainMessage(MSG_CALL,
                new ClientRegistration(featureCall, call.getMethodKey(), api)));
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_CALL:
                ClientRegistration registration = (ClientRegistration) msg.obj;
                ApiKey key = registration.options.getApiKey();
                cilbup_2 connection = connections.get(key);
                // The first call for a key creates its connection; later calls with the same key
                // reuse it.
                if (connection == null) {
                    connection = new cilbup_2(this, registration.options);
                    connections.put(key, connection);
                }
                // The casts unwrap the registration built in execute to reach the method; they
                // hold only for registrations posted by execute.
                connection.track(((MethodCall) ((FeatureCallImpl) registration.client).featureCaller).method);
                connection.run(registration.client);
                return true;
            case MSG_RECORD:
                record((InvocationRecord) msg.obj);
                return true;
            case MSG_FLUSH:
                flush();
                return true;
            default:
                return false;
        }
    }

    /** Record fields: clientId the version, timestamp the batch period, sequence the batch size. */
    private void record(InvocationRecord record) {
        // Example: the batch holds two version 1 records and a version 2 record arrives. The
        // version 1 batch is flushed, and the new record starts its own batch with its own delayed
        // flush.
        if (!batch.isEmpty() && record.clientId != batchVersion) {
            flush();
        }
        if (batch.isEmpty()) {
            batchVersion = record.clientId;
            // The flush timer starts only with the first record of a batch; later records don't
            // extend it.
            handler.sendEmptyMessageDelayed(MSG_FLUSH, record.timestamp);
        }
        batch.add(record.invocation);
        // With a limit of 3, the third record flushes at once, and flush cancels the pending
        // timer.
        if (batch.size() >= record.sequence) {
            flush();
        }
    }

    private void flush() {
        // Removing the pending MSG_FLUSH keeps an old timer from cutting the next batch short.
        handler.removeMessages(MSG_FLUSH);
        if (!batch.isEmpty()) {
            Log.d(TAG, "Telemetry batch v" + batchVersion + ": " + batch);
            batch.clear();
        }
    }

    private static Status toStatus(@Nullable Exception exception) {
        if (exception instanceof ApiException) {
            return ((ApiException) exception).getStatus();
        }
        // Any exception other than an ApiException, null included, becomes an internal-error
        // status whose message is the exception's text, or "null".
        return new Status(Status.RESULT_INTERNAL_ERROR.getStatusCode(), String.valueOf(exception));
    }

    /** An API method call run as a task call; such calls need no features and carry no method key. */
    private static final class MethodCall extends TaskApiCall<Void> {
        private final ApiMethods.ApiMethodImpl<? extends Result, Api.AnyClient> method;

        @SuppressWarnings("unchecked")
        MethodCall(ApiMethods.ApiMethodImpl<? extends Result, ?> method) {
            // The unchecked cast lets run accept any client type, which doExecute passes in.
            this.method = (ApiMethods.ApiMethodImpl<? extends Result, Api.AnyClient>) method;
        }

        @Override
        public boolean waitsForFeatures() {
            return false;
        }

        @Override
        public void doExecute(@NonNull Api.Client client, @NonNull TaskCompletionSource<Void> source)
                throws RemoteException {
            method.run(client);
        }

        @Nullable
        @Override
        public Feature[] getFeatures() {
            return null;
        }

        @Override
        public int getMethodKey() {
            return 0;
        }
    }
}
