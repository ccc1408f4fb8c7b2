/*
 * Wires the Credentials API into GoogleApiClient. A client key names the client, and a builder
 * creates a CredentialsServiceClient from the connection arguments. API bundles the key and
 * builder under the name Credentials.API so it can be added to a client, CREDENTIALS_API supplies
 * the calls, and Options carries the settings the builder receives.
 */
package o3;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import internal.ClientSettings;
import q3.CredentialsApi;
import y3.Api;
import y3.GoogleApiClient;

/** Holder of the Credentials API: the Api to add to a client, and its calls. */
public final class CredentialsApiHolder {

    /**
     * A single static instance passed into API, so every use of API refers to the same key.
     */
    static final Api.ClientKey<CredentialsServiceClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<CredentialsServiceClient, Options> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<CredentialsServiceClient, Options>() {
                @Override
                public CredentialsServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Options options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.ConnectionFailedListener failedListener) {
                    // Passes every argument through unchanged, so the client gets the caller's
                    // looper, settings, options and callbacks.
                    return new CredentialsServiceClient(context, looper, settings, options, connectionCallbacks, failedListener);
                }
            };

    /** The Credentials API. */
    public static final Api<Options> API = new Api<>("Credentials.API", CLIENT_BUILDER, CLIENT_KEY);

    /** The Credentials API calls, for a GoogleApiClient to which {@link #API} was added. */
    public static final CredentialsApi CREDENTIALS_API = new CredentialsApiImpl();

    private CredentialsApiHolder() {
    }

    /** Options of the Credentials API. */
    public static class Options implements Api.ApiOptions.HasOptions {
        private final boolean defaultsEnabled;
        @Nullable private final String hintTag;

        /**
         * Copies the builder's values, so later changes to the builder do not reach this Options.
         */
        protected Options(@NonNull Builder builder) {
            this.defaultsEnabled = builder.defaultsEnabled;
            this.hintTag = builder.hintTag;
        }

        public final boolean isDefaultsEnabled() {
            return defaultsEnabled;
        }

        /** Optional string handed to the hint picker with each request; null when none was set. */
        @Nullable
        public final String getHintTag() {
            return hintTag;
        }

        public static class Builder {
            /**
             * These start as false and null; enableDefaults sets the flag, and because they are
             * protected, subclasses can also set them.
             */
            protected boolean defaultsEnabled;
            @Nullable protected String hintTag;

            /** Turns defaults on and returns this builder. */
            @NonNull
            public Builder enableDefaults() {
                this.defaultsEnabled = true;
                return this;
            }
        }
    }
}
