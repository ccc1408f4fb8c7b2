/*
 * Binds the credentials service as a BaseGmsClient: getStartServiceAction supplies the action of
 * the binding intent, and createServiceInterface wraps the returned binder. The Options given at
 * build time are kept for CredentialsApiImpl.getHintPickerIntent.
 */
package o3;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import commoninternal.BaseGmsClient;
import internal.ClientSettings;
import y3.GoogleApiClient;

/** The Credentials API's client: binds the host's credentials service. */
public final class CredentialsServiceClient extends BaseGmsClient<CredentialsService> {

    /** Action of the intent that binds the credentials service. */
    public static final String START_ACTION = "o3.credentials.service.START";

    /**
     * Passed to BaseGmsClient as this client's service id; SignInClientImpl passes 2 for its own
     * service.
     */
    static final int SERVICE_ID = 3;

    private final CredentialsApiHolder.Options options;

    CredentialsServiceClient(Context context, Looper looper, ClientSettings settings, CredentialsApiHolder.Options options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, SERVICE_ID, settings, connectionCallbacks, failedListener);
        this.options = options;
    }

    @NonNull
    CredentialsApiHolder.Options getOptions() {
        return options;
    }

    @Override
    protected String getStartServiceAction() {
        return START_ACTION;
    }

    @Override
    protected CredentialsService createServiceInterface(IBinder binder) {
        // Gives the in-process service object when the binder is local, and a
        // CredentialsServiceProxy otherwise.
        return CredentialsServiceStub.asInterface(binder);
    }
}
