/*
 * Defines the abstract client that connects to one or more APIs, along with its builder, its
 * callback interfaces and a process-wide set of live clients. The builder collects APIs with their
 * options, scopes, listeners, account, looper and optional activity auto-management. build() turns
 * these into ClientSettings and creates one Api.Client per API through that API's client builder.
 * It then checks that at most one client provides sign-in and that sign-in is not mixed with a
 * builder-level account or extra scopes. Finally it constructs a sworht_2, adds it to the shared
 * set under the set's lock and, when a client id was set, hands it to AutoManageHelper. Each
 * non-abstract instance method of GoogleApiClient itself throws UnsupportedOperationException, so
 * the built subclass must supply whatever callers use.
 */
package y3;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import annotation.KeepForSdk;
import availability.ApiAvailability;
import androidx.collection.ArrayMap;
import com.google.errorprone.annotations.concurrent.GuardedBy;
import app.apiclient.AutoManageHelper;
import connection.BaseConnectionCallbacks;
import connection.BaseConnectionFailedListener;
import connection.ClientCallbacks;
import connection.LifecycleActivity;
import app.apiclient.TaskCallback;
import app.apiclient.TransformedResultImpl;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import internal.ClientSettings;
import internal.OptionalApiSettings;
import internal.Preconditions;
import androidx.annotation.Nullable;
import signin.SignIn;
import signin.SignInOptions;
import androidx.annotation.VisibleForTesting;

/**
 * Client that manages connections to one or more APIs. Instances are created with
 * {@link Builder}.
 */
@Deprecated
public abstract class GoogleApiClient {

    /**
     * Value the builder's setSignInMode stores and buildClientSettings passes to ClientSettings;
     * the builder's own default is 0, which is neither constant.
     */
    public static final int SIGN_IN_MODE_OPTIONAL = 1;

    public static final int SIGN_IN_MODE_REQUIRED = 2;

    /** Account name that stands for the default account. */
    @KeepForSdk
    public static final @NonNull String DEFAULT_ACCOUNT = "<<default account>>";

    /**
     * The WeakHashMap backing lets built clients be garbage collected without explicit removal;
     * build() adds to this set and dump() iterates it, both while synchronized on the set itself.
     */
    @GuardedBy("sAllClients")
    public static final Set allClients = Collections.newSetFromMap(new WeakHashMap());

    @Deprecated
    public interface ConnectionCallbacks extends BaseConnectionCallbacks {

        int CAUSE_SERVICE_DISCONNECTED = 1;

        int CAUSE_NETWORK_LOST = 2;
    }

    /** Listener notified when connecting the client fails. */
    @Deprecated
    public interface ConnectionFailedListener extends BaseConnectionFailedListener {}

    /**
     * A builder class that builds an instance of the {@link GoogleApiClient}. At least one
     * API has to be added before {@link #build()} is called.
     */
    @Deprecated
    public static final class Builder {
        /**
         * Stays null unless setAccountName or useDefaultAccount runs; build rejects a non-null
         * account when any added API provides sign-in.
         */
        @Nullable public Account account;
        /**
         * -1 means no auto-management: build hands the client to AutoManageHelper only when this
         * is >= 0, and enableAutoManage rejects negative ids.
         */
        public int clientId = -1;
        public final Context context;
        /**
         * Holds every scope, implied ones included, while impliedScopes holds only those added by
         * addApi; build compares the two to detect scopes added through addScope.
         */
        public final Set scopes = new HashSet();
        public final Set impliedScopes = new HashSet();
        /**
         * Per-API settings written by putScopes and passed into ClientSettings; addApiWithScopes
         * and addApiWithOptionsAndScopes write here instead of to scopes and impliedScopes.
         */
        public final Map scopeMap = new ArrayMap();
        /**
         * One key per added API, mapped to its options or to null when the API takes none; adding
         * the same API again replaces its options, and build requires at least one key.
         */
        public final Map apiOptions = new ArrayMap();
        public int signInMode;
        public View viewForPopups;
        public String packageName;
        public String className;
        public LifecycleActivity lifecycleHelper;
        @Nullable
        public ConnectionFailedListener failedListener;
        public Looper looper;
        public ApiAvailability availability = ApiAvailability.getInstance();
        /**
         * Passed unchanged to the constructed client; nothing in the builder replaces it.
         */
        public Api.AbstractClientBuilder clientFactory =
                SignIn.CLIENT_BUILDER;
        public final ArrayList connectionCallbacks = new ArrayList();
        public final ArrayList connectionFailedListeners = new ArrayList();
        
        /**
         * Defaults the callback looper to the main looper and records the context's package and
         * class names, which buildClientSettings puts into ClientSettings.
         */
        public Builder(@NonNull Context context) {
            this.context = context;
            this.looper = context.getMainLooper();
            this.packageName = context.getPackageName();
            this.className = context.getClass().getName();
        }

        /** Builder constructor to create GoogleApiClient. Requires a context, a ConnectedListener,
         * and an ConnectionFailedListener.
         */
        public Builder(
                @NonNull Context context,
                @NonNull ConnectionCallbacks callback,
                @NonNull ConnectionFailedListener listener) {
            // Runs the one-argument constructor first so the defaults exist; each null check comes
            // before its add, so a null listener never enters either list.
            this(context);
            Preconditions.checkNotNull(callback, "Must provide a connected listener");
            connectionCallbacks.add(callback);
            Preconditions.checkNotNull(listener, "Must provide a connection failed listener");
            connectionFailedListeners.add(listener);
        }

        /**
         * Enables automatic lifecycle management of the {@link GoogleApiClient} that is about to be
         * built, bound to the given activity.
         *
         * @param lifecycleActivity an activity whose lifecycle controls the lifecycle of
         *     the {@link GoogleApiClient}
         * @param clientId an integer {@code >= 0} that identifies the managed
         *     {@link GoogleApiClient}
         * @param onApiFailedListener a listener for connection failures
         */
        @NonNull
        @CanIgnoreReturnValue
        public Builder enableAutoManage(
                @NonNull FragmentActivity lifecycleActivity,
                int clientId,
                @Nullable ConnectionFailedListener onApiFailedListener) {
            LifecycleActivity lifecycleHelper =
                    new LifecycleActivity(lifecycleActivity);
            // The id must be non-negative because build treats clientId >= 0 as the signal to
            // auto-manage; the -1 default therefore means off.
            Preconditions.checkArgument(clientId >= 0, "clientId must be non-negative");
            this.clientId = clientId;
            this.failedListener = onApiFailedListener;
            this.lifecycleHelper = lifecycleHelper;
            return this;
        }

        /**
         * Enables automatic lifecycle management of the {@link GoogleApiClient} that is about to be
         * built, using client id 0.
         *
         * @param lifecycleActivity an activity whose lifecycle controls the lifecycle of
         *     the {@link GoogleApiClient}
         * @param onApiFailedListener a listener for connection failures
         */
        @NonNull
        @CanIgnoreReturnValue
        public Builder enableAutoManage(
                @NonNull FragmentActivity lifecycleActivity,
                @Nullable ConnectionFailedListener onApiFailedListener) {
            // Uses client id 0, which still passes build's clientId >= 0 test, so the client is
            // auto-managed.
            return enableAutoManage(lifecycleActivity, 0, onApiFailedListener);
        }

        /**
         * Specifies a {@link Handler} whose looper runs the client callbacks. By default, the
         * {@link Looper} returned by {@link Context#getMainLooper()} is used.
         */
        @NonNull
        @CanIgnoreReturnValue
        public Builder setHandler(@NonNull Handler handler) {
            Preconditions.checkNotNull(handler, "Handler must not be null");
            // Only the handler's looper is kept; the handler itself is not stored.
            this.looper = handler.getLooper();
            return this;
        }

        /** Specifies the mode of sign-in for the client. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder setSignInMode(int signInMode) {
            // Not validated, so any int reaches ClientSettings.
            this.signInMode = signInMode;
            return this;
        }

        /** Specify which account the user should default to. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder setAccountName(@NonNull String accountName) {
            // A null name clears the account; otherwise the name becomes an Account of type
            // "com.google".
            this.account = accountName == null ? null : new Account(accountName, "com.google");
            return this;
        }

        /** Sets the account to {@link GoogleApiClient#DEFAULT_ACCOUNT}. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder useDefaultAccount() {
            // The DEFAULT_ACCOUNT placeholder becomes the account name, so build still rejects it
            // when a sign-in-providing API is present.
            return setAccountName(GoogleApiClient.DEFAULT_ACCOUNT);
        }

        /** Specifies the view used for popups. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder setViewForPopups(@NonNull View view) {
            Preconditions.checkNotNull(view, "View must not be null");
            this.viewForPopups = view;
            return this;
        }

        /** Adds a scope that the client may request authorization to access. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder addScope(@NonNull Scope scope) {
            Preconditions.checkNotNull(scope, "Scope must not be null");
            // A scope added here is not in impliedScopes, so build fails if any added API provides
            // sign-in.
            this.scopes.add(scope);
            return this;
        }

        /** Add this API to the set. The API must not require options. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder addApi(
                @NonNull Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            Preconditions.checkNotNull(api, "Api must not be null");
            // The null value marks an API without options and is the options argument later passed
            // to buildClient.
            apiOptions.put(api, null);
            // Implied scopes go into both sets so that, when nothing else was added, build's
            // equality check of scopes against impliedScopes holds.
            List impliedScopes =
                    Preconditions.checkNotNull(api.getBaseClientBuilder(), "Base client builder must not be null")
                            .getImpliedScopes(null);
            this.impliedScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            return this;
        }

        /** Adds an API that needs no options together with extra scopes for it. */
        @NonNull
        @CanIgnoreReturnValue
        public <T extends Api.ApiOptions.NotRequiredOptions> Builder addApiWithScopes(
                @NonNull Api<? extends Api.ApiOptions.NotRequiredOptions> api,
                @NonNull Scope... scopes) {
            Preconditions.checkNotNull(api, "Api must not be null");
            apiOptions.put(api, null);
            // Implied and extra scopes go only to scopeMap, leaving scopes and impliedScopes
            // unchanged.
            putScopes(api, null, scopes);
            return this;
        }

        /** Add this API to the set. */
        @NonNull
        @CanIgnoreReturnValue
        public <O extends Api.ApiOptions.HasOptions> Builder addApi(
                @NonNull Api<O> api, @NonNull O options) {
            Preconditions.checkNotNull(api, "Api must not be null");
            Preconditions.checkNotNull(options, "Null options are not permitted for this Api");
            // These options are later passed to buildClient for this API; for SignIn.API they also
            // become the SignInOptions in buildClientSettings.
            apiOptions.put(api, options);
            List impliedScopes =
                    Preconditions.checkNotNull(api.getBaseClientBuilder(), "Base client builder must not be null")
                            .getImpliedScopes(options);
            this.impliedScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            return this;
        }

        /** Adds an API with its options together with extra scopes for it. */
        @NonNull
        @CanIgnoreReturnValue
        public <O extends Api.ApiOptions.HasOptions>
                Builder addApiWithOptionsAndScopes(
                        @NonNull Api<O> api,
                        @NonNull O options,
                        @NonNull Scope... scopes) {
            Preconditions.checkNotNull(api, "Api must not be null");
            Preconditions.checkNotNull(options, "Null options are not permitted for this Api");
            apiOptions.put(api, options);
            // Same as addApiWithScopes, but the API's options are also passed to getImpliedScopes.
            putScopes(api, options, scopes);
            return this;
        }

        /** Adds a listener to be notified on connection failures. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder addConnectionFailedListener(@NonNull ConnectionFailedListener listener) {
            Preconditions.checkNotNull(listener, "Listener must not be null");
            connectionFailedListeners.add(listener);
            return this;
        }

        /** Adds a listener to be notified when the connection is established or suspended. */
        @NonNull
        @CanIgnoreReturnValue
        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            Preconditions.checkNotNull(listener, "Listener must not be null");
            connectionCallbacks.add(listener);
            return this;
        }

        @NonNull
        @VisibleForTesting
        public final ClientSettings buildClientSettings() {
            // Falls back to SignInOptions.DEFAULT unless SignIn.API was added, in which case its
            // stored options are cast to SignInOptions.
            SignInOptions signInOptions = SignInOptions.DEFAULT;
            if (apiOptions.containsKey(SignIn.API)) {
                signInOptions =
                        (SignInOptions) apiOptions.get(SignIn.API);
            }
            // Passes the builder's live collections, so the settings see the scopes and per-API
            // settings gathered so far.
            return new ClientSettings(
                    account,
                    scopes,
                    scopeMap,
                    signInMode,
                    viewForPopups,
                    packageName,
                    className,
                    signInOptions,
                    false);
        }

        /**
         * Stores the implied scopes of the API together with the given extra scopes.
         */
        public final void putScopes(
                Api api,
                @Nullable Api.ApiOptions options,
                Scope... scopes) {
            // A fresh set merges the API's implied scopes with the extra ones and collapses
            // duplicates: implied {A} plus extras A, B gives {A, B}.
            Set combined =
                    new HashSet(
                            Preconditions.checkNotNull(
                                            api.getBaseClientBuilder(),
                                            "Base client builder must not be null")
                                    .getImpliedScopes(options));
            for (Scope scope : scopes) {
                combined.add(scope);
            }
            // Replaces any earlier entry for the same API.
            scopeMap.put(api, new OptionalApiSettings(combined));
        }

        /**
         * Builds a {@link GoogleApiClient} object with the options specified by the builder and
         * registers it with the set of all clients. The returned client is not connected yet.
         *
         * throws {@link IllegalArgumentException} if no APIs were added to the builder
         */
        @ResultIgnorabilityUnspecified
        @NonNull
        public GoogleApiClient build() {
            // Checked first, so an empty builder fails with IllegalArgumentException before
            // settings or clients are created.
            Preconditions.checkArgument(
                    !apiOptions.isEmpty(), "must call addApi() to add at least one API");
            ClientSettings clientSettings = buildClientSettings();
            Map customClientSettings =
                    clientSettings.getOptionalApiSettings();
            Map requestedApiToRequired = new ArrayMap();
            Map requestedApiToClient = new ArrayMap();
            ArrayList apis = new ArrayList();
            Api sampleApi = null;
            int notInferredApiCount = 0;
            for (Api api : (Set<Api>) apiOptions.keySet()) {
                Object nullableOptions = apiOptions.get(api);
                // An API counts as required when the client settings' optional-settings map has a
                // non-null entry for it; that flag goes both to requestedApiToRequired and to its
                // ClientCallbacks.
                boolean required = customClientSettings.get(api) != null;
                requestedApiToRequired.put(api, Boolean.valueOf(required));
                // The same ClientCallbacks object is passed to buildClient both as connection
                // callbacks and as failure listener, and is also collected in apis for the
                // constructed client.
                ClientCallbacks connectedListener =
                        new ClientCallbacks(api, required);
                apis.add(connectedListener);
                Api.AbstractClientBuilder clientBuilder =
                        Preconditions.checkNotNull(api.getClientBuilder());
                Api.Client client =
                        clientBuilder.buildClient(
                                context,
                                looper,
                                clientSettings,
                                nullableOptions,
                                connectedListener,
                                connectedListener);
                // Clients are keyed by client key rather than by Api, so two APIs sharing a key
                // keep only the client built last.
                requestedApiToClient.put(api.getClientKey(), client);
                // Only priority-1 client builders touch the flag, and each later one overwrites
                // it, so after the loop it reflects the last such API in iteration order: 1 if
                // that API had options, otherwise 0.
                if (clientBuilder.getPriority() == 1) {
                    if (nullableOptions != null) {
                        notInferredApiCount = 1;
                    } else {
                        notInferredApiCount = 0;
                    }
                }
                // At most one added client may provide sign-in; a second one throws, naming both
                // APIs.
                if (client.providesSignIn()) {
                    if (sampleApi != null) {
                        throw new IllegalStateException(
                                api.getName()
                                        + " cannot be used with "
                                        + sampleApi.getName());
                    }
                    sampleApi = api;
                }
            }
            // With a sign-in provider present, build also fails if the flag is set, if an account
            // was set on the builder, or if scopes were added beyond the implied ones.
            if (sampleApi != null) {
                if (notInferredApiCount != 0) {
                    throw new IllegalStateException(
                            "With using "
                                    + sampleApi.getName()
                                    + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
                }
                Preconditions.checkState(
                        account == null,
                        "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                        sampleApi.getName());
                // Example: addApi implying {A} followed by addScope(B) leaves scopes {A, B}
                // against impliedScopes {A}, so this throws IllegalStateException.
                Preconditions.checkState(
                        scopes.equals(impliedScopes),
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        sampleApi.getName());
            }
            // Gets a fresh ReentrantLock plus everything gathered above; gnol receives all built
            // clients and true.
            com.google.android.gms.common.api.internal.sworht_2 apiClient =
                    new com.google.android.gms.common.api.internal.sworht_2(
                            context,
                            new ReentrantLock(),
                            looper,
                            clientSettings,
                            availability,
                            clientFactory,
                            requestedApiToRequired,
                            connectionCallbacks,
                            connectionFailedListeners,
                            requestedApiToClient,
                            clientId,
                            com.google.android.gms.common.api.internal.sworht_2.gnol(
                                    requestedApiToClient.values(), true),
                            apis);
            // Registration locks the same set that dump synchronizes on, so a dump never iterates
            // while a client is being added.
            synchronized (GoogleApiClient.getRegisteredClients()) {
                GoogleApiClient.getRegisteredClients().add(apiClient);
            }
            // enableAutoManage sets clientId and lifecycleHelper together, so the usual way into
            // this branch also supplies the lifecycle helper.
            if (clientId >= 0) {
                AutoManageHelper.getInstance(lifecycleHelper)
                        .manage(clientId, apiClient, failedListener);
            }
            return apiClient;
        }
    }

    /**
     * Holds the set's lock for the whole walk and numbers clients from 0, handing each its own
     * dump with two extra spaces: prefix "" prints "GoogleApiClient#0", then that client's dump
     * under prefix "  ".
     */
    public static void dump(
            @NonNull String prefix,
            @NonNull FileDescriptor fd,
            @NonNull PrintWriter writer,
            @NonNull String[] args) {
        Set set = allClients;
        synchronized (set) {
            String morePrefix = prefix + "  ";
            int i = 0;
            for (GoogleApiClient client : (Set<GoogleApiClient>) set) {
                writer.append(prefix).append("GoogleApiClient#").println(i);
                client.dumpClient(morePrefix, fd, writer, args);
                ++i;
            }
        }
        return;
    }

    /**
     * Returns the live set rather than a copy, and the lock covers only the return, so callers
     * that iterate should synchronize on the returned set as build and dump do.
     */
    @NonNull
    @KeepForSdk
    public static Set<GoogleApiClient> getClients() {
        Set set = allClients;
        synchronized (set) {
            return set;
        }
    }

    /**
     * The same object as allClients; build uses it both as the lock and as the set it adds to.
     */
    public static Set getRegisteredClients() {
        return allClients;
    }

    /**
     * Abstract, so the constructed subclass supplies the actual connection state.
     */
    public abstract boolean isConnected();

    @KeepForSdk
    public boolean supportsApi(@NonNull Api<?> api) {
        // Like the other non-abstract instance methods here, this base version only throws, so a
        // client must override it before callers use it.
        throw new UnsupportedOperationException();
    }

    /**
     * Abstract; build returns an unconnected client, so connecting through this or connect is up
     * to the caller.
     */
    @ResultIgnorabilityUnspecified
    @NonNull
    public abstract ConnectionResult blockingConnect(
            long timeout, @NonNull TimeUnit unit);

    public void attachLifecycle(TransformedResultImpl lifecycleActivity) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public abstract PendingResult<Status> clearDefaultAccount();

    @ResultIgnorabilityUnspecified
    @NonNull
    @KeepForSdk
    public <
                    A extends Api.AnyClient,
                    R extends Result,
                    T extends
                            com.google.android.gms.common.api.internal.ApiMethods.ApiMethodImpl<
                                    R, A>>
            T enqueue(@NonNull T call) {
        // The base version accepts no calls, so queuing API calls needs a subclass override.
        throw new UnsupportedOperationException();
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @KeepForSdk
    public <A extends Api.AnyClient, T extends
            com.google.android.gms.common.api.internal.ApiMethods.ApiMethodImpl<? extends
                    Result, A>> T execute(@NonNull T call) {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isListenerRegistered(@NonNull ConnectionFailedListener listener);

    @KeepForSdk
    public boolean hasPermissionRequest(@NonNull TaskCallback handler) {
        throw new UnsupportedOperationException();
    }

    /**
     * Abstract; unless auto-management takes over, connecting after build is left to the caller.
     */
    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnecting();

    /** Unregisters a previously registered listener for connection failed events. */
    public abstract void unregisterConnectionFailedListener(
            @NonNull ConnectionFailedListener listener);

    @NonNull
    @KeepForSdk
    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public void detachLifecycle(TransformedResultImpl lifecycleActivity) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @KeepForSdk
    public <L> com.google.android.gms.common.api.internal.ListenerHolder<L> registerListener(
            @NonNull L listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Abstract; the result is per API, matching the per-API clients created in build.
     */
    @NonNull
    public abstract ConnectionResult getConnectionResult(@NonNull Api<?> api);

    public abstract boolean hasConnectedApi(@NonNull Api<?> api);

    /**
     * Separate from Builder.setSignInMode and not linked to it; this base version throws.
     */
    public void setSignInMode(int mode) {
        throw new UnsupportedOperationException();
    }

    public abstract void reconnect();

    /** Registers a listener for connected and suspended events. */
    public abstract void registerConnectionCallbacks(@NonNull ConnectionCallbacks listener);

    @NonNull
    @KeepForSdk
    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    /** Registers a listener for connection failed events. */
    public abstract void registerConnectionFailedListener(
            @NonNull ConnectionFailedListener listener);

    /** Dumps the current state of the client. */
    public abstract void dumpClient(
            @NonNull String prefix,
            @NonNull FileDescriptor fd,
            @NonNull PrintWriter writer,
            @NonNull String[] args);

    @NonNull
    @KeepForSdk
    public <C extends Api.Client> C getClient(
            @NonNull Api.ClientKey<C> key) {
        // Built clients are stored under their client key in build, which matches looking a client
        // up by key here.
        throw new UnsupportedOperationException();
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    public abstract ConnectionResult blockingConnectNow();

    /** Removes a previously registered listener for connected and suspended events. */
    public abstract void unregisterConnectionCallbacks(@NonNull ConnectionCallbacks listener);

    @KeepForSdk
    public void maybeSignOut() {
        throw new UnsupportedOperationException();
    }

    /**
     * Abstract counterpart to registerConnectionCallbacks, answering whether a listener is
     * currently registered.
     */
    public abstract boolean isConnectionCallbacksRegistered(
            @NonNull ConnectionCallbacks listener);

    /**
     * Stops managing this GoogleApiClient's lifecycle for the specified activity.
     *
     * @param lifecycleActivity activity owning this GoogleApiClient's lifecycle
     */
    public abstract void stopAutoManage(@NonNull FragmentActivity lifecycleActivity);
}
