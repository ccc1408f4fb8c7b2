/*
 * Defines the sign-in Api. CLIENT_BUILDER creates a SignInClientImpl, CLIENT_KEY lets a
 * GoogleApiClient look that client up again, and API bundles both under the name SignIn.API. The
 * class has only static members and cannot be instantiated.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import internal.ClientSettings;
import y3.Api;
import y3.GoogleApiClient;

/** The sign-in API. */
public final class SignIn {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
                @NonNull
                @Override
                public SignInClientImpl buildClient(
                        @NonNull Context context,
                        @NonNull Looper looper,
                        @NonNull ClientSettings clientSettings,
                        SignInOptions options,
                        @NonNull GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        @NonNull GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
                    // The options are not used; the client takes the account from the
                    // ClientSettings instead.
                    return new SignInClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
                }
            };

    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    private SignIn() {}
}
