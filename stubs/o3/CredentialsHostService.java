// Stands in for the service host's credentials service; keeps saved credentials in memory.
package o3;

import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import q3.CredentialsApi;

public final class CredentialsHostService extends CredentialsServiceStub {
    private static final int SUCCESS = 0;

    private final List<Credential> saved = new ArrayList<>();
    private boolean autoSignInDisabled;

    @Override
    public void save(CredentialsCallback callback, Credential credential) throws RemoteException {
        saved.removeIf(c -> sameAccount(c, credential));
        saved.add(credential);
        callback.onStatus(SUCCESS, null);
    }

    @Override
    public void delete(CredentialsCallback callback, Credential credential) throws RemoteException {
        if (saved.removeIf(c -> sameAccount(c, credential))) {
            callback.onStatus(SUCCESS, null);
        } else {
            callback.onStatus(CredentialsApi.CODE_INVALID_REQUEST, "No saved credential " + credential.getId());
        }
    }

    @Override
    public void disableAutoSignIn(CredentialsCallback callback) throws RemoteException {
        autoSignInDisabled = true;
        callback.onStatus(SUCCESS, null);
    }

    /** Answers the first saved credential the request accepts; with auto sign-in off the user must pick. */
    @Override
    public void request(CredentialsCallback callback, CredentialRequest request) throws RemoteException {
        List<String> accountTypes = Arrays.asList(request.getAccountTypes());
        Credential found = null;
        // When several saved credentials match, this stub answers with the first one, whereas the
        // Credentials API asks the user to choose among them through a resolution.
        for (Credential c : saved) {
            if (c.getAccountType() == null ? request.isPasswordLoginSupported() : accountTypes.contains(c.getAccountType())) {
                found = c;
                break;
            }
        }
        if (found == null) {
            callback.onCredential(CredentialsApi.CODE_SIGN_IN_REQUIRED, "No saved credential for the request", null);
        } else if (autoSignInDisabled) {
            callback.onCredential(CredentialsApi.CODE_RESOLUTION_REQUIRED, "Auto sign-in is disabled", null);
        } else {
            callback.onCredential(SUCCESS, null, found);
        }
    }

    private static boolean sameAccount(Credential a, Credential b) {
        return a.getId().equals(b.getId()) && Objects.equals(a.getAccountType(), b.getAccountType());
    }
}
