/*
 * Client of the work-account service. The superclass binds it with the start-service action and
 * the service id given here, and createServiceInterface turns the connected binder into the
 * WorkAccountService that WorkAccountApiImpl calls.
 */
package app.auth;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import commoninternal.BaseGmsClient;
import internal.ClientSettings;
import n3.WorkAccountService;
import n3.WorkAccountServiceStub;
import y3.GoogleApiClient;

/** Client of the Work Account API: binds the host's work-account service. */
public final class WorkAccountServiceClient extends BaseGmsClient<WorkAccountService> {
    /**
     * The action the superclass uses to start and bind the service; it also reads as the service
     * interface name.
     */
    public static final String ACTION = "com.google.android.gms.auth.account.IWorkAccountService";

    /**
     * Passed to BaseGmsClient as this client's service id.
     */
    public static final int SERVICE_ID = 1;

    public WorkAccountServiceClient(
            @NonNull Context context,
            @NonNull Looper looper,
            @NonNull ClientSettings clientSettings,
            @NonNull GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            @NonNull GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // Failures and connection changes are reported to the given callbacks and listener by the
        // superclass.
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @NonNull
    @Override
    protected String getStartServiceAction() {
        return ACTION;
    }

    @Nullable
    @Override
    protected WorkAccountService createServiceInterface(@NonNull IBinder binder) {
        // WorkAccountServiceStub.asInterface makes the WorkAccountService from the raw binder; its
        // result is returned directly.
        return WorkAccountServiceStub.asInterface(binder);
    }
}
