/*
 * Drives a credentials client against a CredentialsHostService in the same process. setUp starts
 * the host through HostRun and makes Robolectric answer a bind of the START_ACTION intent for the
 * host package with that service. Only then does it create the client, so every call the client
 * makes reaches that service. Tests save, request and delete through the Task-based client, build
 * hint picker intents, repeat the calls through a GoogleApiClient holding the credentials API, and
 * call the service through its proxy with no client at all.
 */
package q3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c5.HintPicker;
import commoninternal.BaseGmsClient;
import n3.HostRun;
import o3.CredentialsCallbackStub;
import o3.CredentialsHostService;
import o3.CredentialsService;
import o3.CredentialsServiceProxy;
import o3.CredentialsServiceClient;
import tasks.Task;
import y3.ApiException;
import y3.GoogleApiClient;

@RunWith(RobolectricTestRunner.class)
public class CredentialsClientTest {
    private static final Credential CREDENTIAL = new Credential("me@example.com", "Me", null, null, "secret", null, null, null);
    /**
     * Every lookup uses this request, and requestAfterDeleteFails expects it to find nothing once
     * the saved credential has been deleted.
     */
    private static final CredentialRequest PASSWORDS = new CredentialRequest(1, true, null, null, null, false, null, null, false);
    private static final HintRequest HINT = new HintRequest(1, null, true, false, null, false, null, null);

    private final Application app = RuntimeEnvironment.getApplication();
    private CredentialsClient client;

    @Before
    public void setUp() {
        HostRun.start();
        // Only a bind whose intent matches this action and the host package gets the host service,
        // so the client must bind with exactly this pair.
        Intent bind = new Intent(CredentialsServiceClient.START_ACTION).setPackage(BaseGmsClient.HOST_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(BaseGmsClient.HOST_PACKAGE, "CredentialsHostService"), new CredentialsHostService());
        // Created after the bind mapping is registered, so the client's bind finds the service.
        client = Credentials.getClient(app);
    }

    /**
     * Hands back the same task once HostRun.idleUntil has been given its isComplete check as the
     * stop condition, so callers read getResult or getException from a task they expect to be
     * finished.
     */
    private static <T> Task<T> finish(Task<T> task) throws InterruptedException {
        HostRun.idleUntil(task::isComplete);
        return task;
    }

    @Test
    public void savedCredentialIsRequested() throws Exception {
        assertTrue(finish(client.saveCredential(CREDENTIAL)).isSuccessful());

        // Compared with equals, so the credential may come back as a different but equal object.
        assertEquals(CREDENTIAL, finish(client.requestCredential(PASSWORDS)).getResult().getCredential());
    }

    @Test
    public void requestAfterDeleteFails() throws Exception {
        finish(client.saveCredential(CREDENTIAL));
        assertTrue(finish(client.deleteCredential(CREDENTIAL)).isSuccessful());

        Exception failure = finish(client.requestCredential(PASSWORDS)).getException();
        // The cast assumes the failure is an ApiException; any other exception type fails the test
        // with a ClassCastException rather than an assertion message.
        assertEquals(CredentialsApi.CODE_SIGN_IN_REQUIRED, ((ApiException) failure).getStatusCode());
    }

    @Test
    public void hintPickerIntentCarriesRequest() {
        // Robolectric's shadow gives back the Intent the returned PendingIntent was built from.
        // The test does not idle, so the intent must exist as soon as the call returns.
        Intent intent = shadowOf(client.getHintPickerIntent(HINT)).getSavedIntent();

        assertEquals(HintPicker.ACTION_HINT_PICKER, intent.getAction());
        assertEquals(HINT, intent.getParcelableExtra(HintPicker.EXTRA_HINT_REQUEST, HintRequest.class));
    }

    @Test
    public void apiCallsGoThroughGoogleApiClient() throws Exception {
        GoogleApiClient apiClient = new GoogleApiClient.Builder(app)
                .addApi(o3.CredentialsApiHolder.API, CredentialsOptions.DEFAULT).build();
        apiClient.connect();
        AtomicReference<Status> saved = new AtomicReference<>();
        AtomicReference<CredentialHolder> found = new AtomicReference<>();

        // Both calls are issued straight after connect and before any idling. The test then waits
        // only for the request's callback and expects the save's status to be set already, so it
        // relies on the calls completing in the order they were made.
        o3.CredentialsApiHolder.CREDENTIALS_API.save(apiClient, CREDENTIAL).setResultCallback(saved::set);
        o3.CredentialsApiHolder.CREDENTIALS_API.request(apiClient, PASSWORDS).setResultCallback(found::set);
        HostRun.idleUntil(() -> found.get() != null);

        assertTrue(saved.get().isSuccess());
        assertEquals(CREDENTIAL, found.get().getCredential());
        Intent hint = shadowOf(o3.CredentialsApiHolder.CREDENTIALS_API.getHintPickerIntent(apiClient, HINT)).getSavedIntent();
        assertEquals(HintPicker.ACTION_HINT_PICKER, hint.getAction());
    }

    @Test
    public void callsCrossBinderTransactions() throws Exception {
        // No client, binding or idling is involved here: the host is called through
        // CredentialsServiceProxy, and the assertion expects both replies to have arrived before
        // the calls return.
        CredentialsService host = new CredentialsServiceProxy(new CredentialsHostService());
        AtomicReference<Credential> found = new AtomicReference<>();
        CredentialsCallbackStub callback = new CredentialsCallbackStub() {
            @Override
            public void onStatus(int statusCode, String statusMessage) {}

            @Override
            public void onCredential(int statusCode, String statusMessage, Credential credential) {
                found.set(credential);
            }
        };

        host.save(callback, CREDENTIAL);
        host.request(callback, PASSWORDS);

        // Only the ids are compared here, not whole credentials.
        assertEquals(CREDENTIAL.getId(), found.get().getId());
    }
}
