/*
 * Binds the sign-in service as a BaseGmsClient and forwards the three SignInClient operations
 * through the SignInService returned by getService. Service failures are handled differently per
 * method: signIn reports them to the callbacks as a failed response, saveDefaultAccount only logs
 * them, and clearDefaultAccount rethrows them.
 */
package signin;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.SignInResponse;

import commoninternal.AccountAccessor;
import commoninternal.BaseGmsClient;
import internal.ClientSettings;
import y3.GoogleApiClient;

/** The sign-in client: binds the host's sign-in service. */
public final class SignInClientImpl extends BaseGmsClient<SignInService> implements SignInClient {
    private static final String TAG = "SignInClientImpl";

    public static final int SERVICE_ID = 2;

    public SignInClientImpl(
            @NonNull Context context,
            @NonNull Looper looper,
            @NonNull ClientSettings clientSettings,
            @NonNull GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            @NonNull GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @NonNull
    @Override
    protected String getStartServiceAction() {
        return SignInService.DESCRIPTOR;
    }

    @Override
    protected SignInService createServiceInterface(@NonNull IBinder binder) {
        // Always a proxy, with no lookup for an in-process interface, unlike
        // CredentialsServiceClient.
        return new SignInServiceProxy(binder);
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void signIn(@NonNull i5.SignInCallbackStub callbacks) {
        try {
            // The account comes from the client settings, so SignInOptions never affect it.
            getService().signIn(getClientSettings().getAccount(), callbacks);
        } catch (RemoteException e) {
            Log.w(TAG, "The sign-in service failed during signIn", e);
            // The callbacks hear back even when the transaction fails: they get a ConnectionResult
            // with code 8 and the exception's message, plus a null second field.
            callbacks.onSignInComplete(new SignInResponse(new ConnectionResult(8, null, e.getLocalizedMessage()), null));
        }
    }

    @Override
    public void saveDefaultAccount(@Nullable AccountAccessor accountAccessor) {
        try {
            // A null accessor records null as the default account instead of throwing.
            getService().recordDefaultAccount(accountAccessor == null ? null : accountAccessor.getAccount());
        } catch (RemoteException e) {
            // The failure is only logged, and the caller gets no sign of it.
            Log.w(TAG, "The sign-in service failed while recording the default account", e);
        }
    }

    @Override
    public void clearDefaultAccount() throws RemoteException {
        getService().clearDefaultAccount();
    }
}
