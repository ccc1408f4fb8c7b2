/*
 * Describes one API as a name, a builder that creates its Client and a ClientKey for that client
 * type. The generic constructor ties the builder and the key to the same client type C, which the
 * fields then keep only as wildcards. The nested types define the option markers an API can take,
 * the Client operations a connection layer drives, and the builder's default scopes and priority.
 */
package y3;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import commoninternal.AccountAccessor;
import commoninternal.BaseGmsClient;
import internal.ClientSettings;
import internal.Preconditions;

/** Describes one API: its name, the builder of its client and the key of that client. */
public final class Api<O extends Api.ApiOptions> {
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    /**
     * The type parameter C makes the compiler check that the builder and the key belong to the
     * same client type.
     */
    public <C extends Client> Api(
            @NonNull String name,
            @NonNull AbstractClientBuilder<C, O> clientBuilder,
            @NonNull ClientKey<C> clientKey) {
        Preconditions.checkNotNull(clientBuilder, "An Api needs a client builder");
        Preconditions.checkNotNull(clientKey, "An Api needs a client key");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Returns the same builder as getBaseClientBuilder; the two differ only in their annotations.
     */
    @Nullable
    public AbstractClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    @NonNull
    public AbstractClientBuilder<?, O> getBaseClientBuilder() {
        return clientBuilder;
    }

    @NonNull
    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** Options of an API; NO_OPTIONS is the value of an API without options. */
    public interface ApiOptions {
        /**
         * The shared value for APIs without options; NoOptions has a private constructor, so code
         * outside Api cannot create another one.
         */
        NoOptions NO_OPTIONS = new NoOptions();

        interface NotRequiredOptions extends ApiOptions {}

        interface HasOptions extends ApiOptions {}

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {}
        }
    }

    public interface AnyClient {}

    /** A client of one API, connected to its service. */
    public interface Client extends AnyClient {
        boolean providesSignIn();

        boolean requiresSignIn();

        void getRemoteService(@Nullable AccountAccessor accountAccessor, @Nullable Set<Scope> scopes);

        @NonNull
        Set<Scope> getDefaultScopes();

        void disconnect(@NonNull String reason);

        void connect(@NonNull BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        void dump(
                @NonNull String prefix,
                @Nullable FileDescriptor fd,
                @NonNull PrintWriter writer,
                @Nullable String[] args);
    }

    /**
     * Has no fields and no equals override, so two keys are equal only when they are the same
     * object, and each API needs its own key instance.
     */
    public static final class ClientKey<C extends AnyClient> {}

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        @NonNull
        public abstract T buildClient(
                @NonNull Context context,
                @NonNull Looper looper,
                @NonNull ClientSettings clientSettings,
                O options,
                @NonNull GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                @NonNull GoogleApiClient.ConnectionFailedListener connectionFailedListener);

        /**
         * Adds no scopes, whatever the options, unless a builder overrides this.
         */
        @NonNull
        public List<Scope> getImpliedScopes(@Nullable O options) {
            return Collections.emptyList();
        }

        /**
         * Defaults to Integer.MAX_VALUE for builders that do not override it.
         */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }
}
