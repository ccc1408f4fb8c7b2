/*
 * Base client that binds a service of the host package and moves through the states DISCONNECTED,
 * BINDING, BOUND and CONNECTED under one lock. connect starts a bind through a fresh
 * HostConnection; when the bind succeeds, it stores the binder and reports success through the
 * progress callbacks. The caller then calls getRemoteService, which turns the binder into the
 * service interface and posts onConnected, or unbinds and posts SERVICE_INVALID. Subclasses supply
 * the action and that conversion, and every callback is posted to the handler on the given looper.
 */
package commoninternal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import internal.ClientSettings;
import internal.Preconditions;
import y3.Api;
import y3.GoogleApiClient;

/** Base of the clients that bind a service of the service host. */
public abstract class BaseGmsClient<T extends IInterface> implements Api.Client {
    /** Package of the service host; every bind intent is addressed to it. */
    public static final String HOST_PACKAGE = "com.google.android.gms";

    /** Error codes: no service for the bind intent; the binder did not give the service interface. */
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_INVALID = 9;

    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_BINDING = 2;
    private static final int STATE_BOUND = 3;
    private static final int STATE_CONNECTED = 4;
    /**
     * Indexed by the state constants, which start at 1, so slot 0 names no state.
     */
    private static final String[] STATE_NAMES = {"", "DISCONNECTED", "CONNECTING", "BOUND", "CONNECTED"};

    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    private final Context context;
    private final Handler handler;
    private final int serviceId;
    private final ClientSettings clientSettings;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.ConnectionFailedListener connectionFailedListener;
    private final Object lock = new Object();

    @GuardedBy("lock") private int state = STATE_DISCONNECTED;
    @GuardedBy("lock") private HostConnection connection;
    @GuardedBy("lock") private IBinder binder;
    @GuardedBy("lock") private T service;
    /**
     * Set by getRemoteService and cleared by unbindLocked.
     */
    @GuardedBy("lock") private AccountAccessor accountAccessor;

    protected BaseGmsClient(
            Context context,
            Looper looper,
            int serviceId,
            ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        // The handler runs on the given looper, so every callback this client posts runs on that
        // looper's thread.
        this.handler = new Handler(Preconditions.checkNotNull(looper, "Looper must not be null"));
        this.serviceId = serviceId;
        this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.connectionCallbacks = Preconditions.checkNotNull(connectionCallbacks);
        this.connectionFailedListener = Preconditions.checkNotNull(connectionFailedListener);
    }

    protected abstract String getStartServiceAction();

    /** Null if the binder does not give the service interface. */
    protected abstract T createServiceInterface(IBinder binder);

    public Intent getServiceIntent() {
        return new Intent(getStartServiceAction()).setPackage(HOST_PACKAGE);
    }

    @Override
    public void connect(ConnectionProgressReportCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks, "Progress callbacks must not be null");
        HostConnection newConnection = new HostConnection(callbacks);
        synchronized (lock) {
            // Dropping any earlier bind first makes the new HostConnection the only one whose
            // events pass the connection != this checks.
            unbindLocked();
            connection = newConnection;
            state = STATE_BINDING;
        }
        boolean bound;
        try {
            // bindService is called outside the lock, and a SecurityException counts as a failed
            // bind.
            bound = context.bindService(getServiceIntent(), newConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            synchronized (lock) {
                // The fields are reset only if no later connect has replaced this connection, but
                // SERVICE_MISSING is reported either way.
                if (connection == newConnection) {
                    connection = null;
                    state = STATE_DISCONNECTED;
                }
            }
            newConnection.report(new ConnectionResult(SERVICE_MISSING));
        }
    }

    @Override
    public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
        T created;
        synchronized (lock) {
            // Outside BOUND the call returns without any callback, for example when the bind has
            // not finished yet or the client was disconnected.
            if (state != STATE_BOUND) {
                return;
            }
            created = createServiceInterface(binder);
            if (created == null) {
                // A binder that doesn't give the interface unbinds the client before the failure
                // is posted.
                unbindLocked();
            } else {
                service = created;
                this.accountAccessor = accountAccessor;
                state = STATE_CONNECTED;
            }
        }
        if (created == null) {
            handler.post(() -> connectionFailedListener.onConnectionFailed(new ConnectionResult(SERVICE_INVALID)));
        } else {
            handler.post(() -> {
                // isConnected is checked again when the task runs, so a disconnect in between
                // suppresses onConnected.
                if (isConnected()) {
                    connectionCallbacks.onConnected(null);
                }
            });
        }
    }

    public final T getService() throws DeadObjectException {
        synchronized (lock) {
            if (service == null) {
                // Throws in every state but CONNECTED, because only getRemoteService sets the
                // service and unbindLocked clears it.
                throw new DeadObjectException();
            }
            return service;
        }
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        // True exactly when the settings name an account; tluafed_2 uses it to route a client
        // through sign-in.
        return clientSettings.getAccount() != null;
    }

    @Override
    public Set<Scope> getDefaultScopes() {
        return Collections.emptySet();
    }

    @Override
    public void disconnect() {
        synchronized (lock) {
            unbindLocked();
        }
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @GuardedBy("lock")
    private void unbindLocked() {
        // Unbinds only if a connection exists but always resets every field, so a second call only
        // resets them again.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        binder = null;
        service = null;
        accountAccessor = null;
        state = STATE_DISCONNECTED;
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            return state == STATE_CONNECTED;
        }
    }

    @Override
    public boolean isConnecting() {
        synchronized (lock) {
            return state == STATE_BINDING || state == STATE_BOUND;
        }
    }

    /** This host's protocol carries no connection info, hence no telemetry configuration. */
    public boolean hasConnectionInfo() {
        return false;
    }

    public ConnectionTelemetryConfiguration getTelemetryConfiguration() {
        return null;
    }

    public int getServiceId() {
        return serviceId;
    }

    public ClientSettings getClientSettings() {
        return clientSettings;
    }

    @Override
    public void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args) {
        synchronized (lock) {
            writer.append(prefix).append("state=").println(STATE_NAMES[state]);
            if (accountAccessor != null) {
                writer.append(prefix).append("account=").println(accountAccessor.getAccount());
            }
        }
    }

    /** One bind; events of a replaced connection are dropped. */
    private final class HostConnection implements ServiceConnection {
        private final ConnectionProgressReportCallbacks callbacks;

        HostConnection(ConnectionProgressReportCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        void report(ConnectionResult result) {
            // Reports are posted, even the failure raised inside connect, so progress callbacks
            // always run on the handler's looper and never inside connect itself.
            handler.post(() -> callbacks.onReportServiceBinding(result));
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                // The identity check drops events from a connection that disconnect or a later
                // connect has replaced.
                if (connection != this) {
                    return;
                }
                binder = service;
                state = STATE_BOUND;
            }
            report(ConnectionResult.RESULT_SUCCESS);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                if (connection != this) {
                    return;
                }
                unbindLocked();
            }
            // Only a loss of the current connection is reported, as a suspension with
            // CAUSE_SERVICE_DISCONNECTED, after the client has been unbound.
            handler.post(() -> connectionCallbacks.onConnectionSuspended(
                    GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED));
        }
    }
}
