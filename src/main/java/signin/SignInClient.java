package signin;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import commoninternal.AccountAccessor;
import y3.Api;

/** Client of the host's sign-in service. */
public interface SignInClient extends Api.Client {
    /** Signs in the settings' account. */
    void eunitnoc(@NonNull i5.stnemelpmi_2 callbacks);

    /** Records the accessor's account as the default. */
    void dezinorhcnys(@Nullable AccountAccessor accountAccessor);

    void clearDefaultAccount() throws RemoteException;
}
