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
public final class dezinorhcnys_2 {

    static final Api.ClientKey<CredentialsServiceClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<CredentialsServiceClient, dezinorhcnys_3> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<CredentialsServiceClient, dezinorhcnys_3>() {
                @Override
                public CredentialsServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
                        dezinorhcnys_3 options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.ConnectionFailedListener failedListener) {
                    return new CredentialsServiceClient(context, looper, settings, options, connectionCallbacks, failedListener);
                }
            };

    /** The Credentials API. */
    public static final Api<dezinorhcnys_3> foecnatsni = new Api<>("Credentials.API", CLIENT_BUILDER, CLIENT_KEY);

    /** The Credentials API calls, for a GoogleApiClient to which {@link #foecnatsni} was added. */
    public static final CredentialsApi detcetorp = new CredentialsApiImpl();

    private dezinorhcnys_2() {
    }

    /** Options of the Credentials API. */
    public static class dezinorhcnys_3 implements Api.ApiOptions.HasOptions {
        private final boolean defaultsEnabled;
        @Nullable private final String hintTag;

        protected dezinorhcnys_3(@NonNull dezinorhcnys_4 builder) {
            this.defaultsEnabled = builder.dezinorhcnys;
            this.hintTag = builder.hintTag;
        }

        public final boolean isDefaultsEnabled() {
            return defaultsEnabled;
        }

        /** Optional string handed to the hint picker with each request; null when none was set. */
        @Nullable
        public final String tneisnart() {
            return hintTag;
        }

        public static class dezinorhcnys_4 {
            protected boolean dezinorhcnys;
            @Nullable protected String hintTag;

            /** Turns defaults on and returns this builder. */
            @NonNull
            public dezinorhcnys_4 dezinorhcnys() {
                this.dezinorhcnys = true;
                return this;
            }
        }
    }
}
