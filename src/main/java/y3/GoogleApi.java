/*
 * Base class for API objects whose calls run without a connection of their own. The constructor
 * keeps the application context, API, options and settings, builds an ApiKey from the API and
 * options, and fetches the manager once with tneisnart_2.get. API implementations take
 * asGoogleApiClient and pass calls to enqueue or execute on the returned ManagerView, which
 * forwards each call with this object and the settings' StatusExceptionMapper to that manager.
 * Every connection-control method of the view throws UnsupportedOperationException instead.
 */
package y3;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.apiclient.ApiKey;
import app.apiclient.StatusExceptionConverter;
import app.apiclient.StatusExceptionMapper;
import app.apiclient.TransformedResultImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiMethods;
import com.google.android.gms.common.api.internal.tneisnart_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import internal.Preconditions;

/** Base of the per-API client objects; their calls run through the per-key manager, one connection per {@link ApiKey}. */
public abstract class GoogleApi<O extends Api.ApiOptions> implements api.ServiceApi {
    private final Context context;
    private final Api<O> api;
    private final O options;
    private final ApiKey apiKey;
    private final Settings settings;
    private final tneisnart_2 manager;
    /**
     * One view per object, made with the field, so every caller of asGoogleApiClient shares it and
     * its attached transforms.
     */
    private final GoogleApiClient view = new ManagerView();

    protected GoogleApi(@NonNull Context context, @NonNull Api<O> api, @NonNull O options,
            @NonNull Settings settings) {
        Preconditions.checkNotNull(context, "Context must not be null");
        // Only the application context is kept, so an Activity passed to the other constructors is
        // not held by this object.
        this.context = context.getApplicationContext();
        this.api = Preconditions.checkNotNull(api, "Api must not be null.");
        this.options = options;
        this.settings = Preconditions.checkNotNull(settings, "Settings must not be null.");
        // The third argument is always null here, so objects for the same API and options build
        // their keys from the same inputs.
        this.apiKey = ApiKey.of(api, options, null);
        // Looked up once with the application context and reused for every enqueued or executed
        // call.
        this.manager = tneisnart_2.get(this.context);
    }

    protected GoogleApi(@NonNull Activity activity, @NonNull Api<O> api, @NonNull O options,
            @NonNull Settings settings) {
        // The cast picks the Context constructor; without it this call would resolve to this same
        // constructor and would not compile.
        this((Context) activity, api, options, settings);
    }

    protected GoogleApi(@NonNull Activity activity, @NonNull Api<O> api, @NonNull O options,
            @NonNull StatusExceptionMapper mapper) {
        // Wraps the mapper in Settings through the Builder, whose setMapper passes it through
        // Preconditions.checkNotNull.
        this(activity, api, options, new Settings.Builder().setMapper(mapper).build());
    }

    /** The GoogleApiClient through which API implementations hand their calls to the per-key manager. */
    @NonNull
    public GoogleApiClient asGoogleApiClient() {
        return view;
    }

    /** The application context. */
    @NonNull
    public Context getApplicationContext() {
        return context;
    }

    /** The API options. */
    @NonNull
    public O getApiOptions() {
        return options;
    }

    @NonNull
    public Api<O> getApi() {
        return api;
    }

    @NonNull
    public ApiKey getApiKey() {
        return apiKey;
    }

    @Override
    public ApiKey getClientKey() {
        // Returns the same key as getApiKey, as the client key of ServiceApi.
        return apiKey;
    }

    /** Settings of a client object: how failures become exceptions. */
    public static final class Settings {
        /** Failures through {@link StatusExceptionConverter}. */
        @NonNull
        public static final Settings DEFAULT_SETTINGS = new Builder().build();

        /**
         * Set for every Settings made by Builder, which puts a new StatusExceptionConverter here
         * when no mapper was given.
         */
        @NonNull public final StatusExceptionMapper mapper;

        private Settings(StatusExceptionMapper mapper) {
            this.mapper = mapper;
        }

        public static final class Builder {
            private StatusExceptionMapper mapper;

            @NonNull
            public Builder setMapper(@NonNull StatusExceptionMapper mapper) {
                this.mapper = Preconditions.checkNotNull(mapper, "StatusExceptionMapper must not be null.");
                return this;
            }

            @NonNull
            public Settings build() {
                // Example: new Builder().build() has no mapper and so gets a new
                // StatusExceptionConverter, which is how DEFAULT_SETTINGS is made.
                return new Settings(mapper != null ? mapper : new StatusExceptionConverter());
            }
        }
    }

    /** Hands enqueued and executed calls to the per-key manager; it has no connection of its own. */
    private final class ManagerView extends GoogleApiClient {
        /**
         * Wrapped with Collections.synchronizedSet so that add and remove from different threads
         * do not corrupt the HashSet.
         */
        private final Set<TransformedResultImpl> transforms = Collections.synchronizedSet(new HashSet<>());

        @Override
        public void attachLifecycle(TransformedResultImpl transform) {
            transforms.add(transform);
        }

        @Override
        public void detachLifecycle(TransformedResultImpl transform) {
            transforms.remove(transform);
        }

        @NonNull
        @Override
        public <A extends Api.AnyClient, R extends Result, T extends ApiMethods.ApiMethodImpl<R, A>> T enqueue(
                @NonNull T call) {
            // Passes the call, this GoogleApi, the int 0 and the settings' mapper to the manager,
            // then returns the same call object; execute differs only in passing 1.
            manager.execute(GoogleApi.this, 0, call, settings.mapper);
            return call;
        }

        @NonNull
        @Override
        public <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(
                @NonNull T call) {
            manager.execute(GoogleApi.this, 1, call, settings.mapper);
            return call;
        }

        @NonNull
        @Override
        public Looper getLooper() {
            // Always the main looper, whatever thread asks.
            return Looper.getMainLooper();
        }

        @NonNull
        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public boolean isConnected() {
            // The view holds no connection state, so this and every other connection query or
            // control throw.
            throw unsupported();
        }

        @NonNull
        @Override
        public ConnectionResult blockingConnect(long timeout, @NonNull TimeUnit unit) {
            throw unsupported();
        }

        @NonNull
        @Override
        public PendingResult<Status> clearDefaultAccount() {
            throw unsupported();
        }

        @Override
        public boolean isListenerRegistered(@NonNull ConnectionFailedListener listener) {
            throw unsupported();
        }

        @Override
        public void connect() {
            throw unsupported();
        }

        @Override
        public void disconnect() {
            throw unsupported();
        }

        @Override
        public boolean isConnecting() {
            throw unsupported();
        }

        @Override
        public void unregisterConnectionFailedListener(@NonNull ConnectionFailedListener listener) {
            throw unsupported();
        }

        @NonNull
        @Override
        public ConnectionResult getConnectionResult(@NonNull Api<?> api) {
            throw unsupported();
        }

        @Override
        public boolean hasConnectedApi(@NonNull Api<?> api) {
            throw unsupported();
        }

        @Override
        public void reconnect() {
            throw unsupported();
        }

        @Override
        public void registerConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            throw unsupported();
        }

        @Override
        public void registerConnectionFailedListener(@NonNull ConnectionFailedListener listener) {
            throw unsupported();
        }

        @Override
        public void dumpClient(@NonNull String prefix, @NonNull FileDescriptor fd,
                @NonNull PrintWriter writer, @NonNull String[] args) {
            throw unsupported();
        }

        @NonNull
        @Override
        public ConnectionResult blockingConnectNow() {
            throw unsupported();
        }

        @Override
        public void unregisterConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            throw unsupported();
        }

        @Override
        public boolean isConnectionCallbacksRegistered(@NonNull ConnectionCallbacks listener) {
            throw unsupported();
        }

        @Override
        public void stopAutoManage(@NonNull FragmentActivity lifecycleActivity) {
            throw unsupported();
        }

        /**
         * Builds the exception without throwing it, so each method can write throw unsupported()
         * and still compile without a return value; the message names the API.
         */
        private UnsupportedOperationException unsupported() {
            return new UnsupportedOperationException("The per-key manager owns the connection of " + api.getName());
        }
    }
}
