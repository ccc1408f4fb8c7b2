/*
 * Tests GoogleApiClient itself: the checks build() makes, connecting, calls queued before connect,
 * and what disconnect does to queued and already sent calls. It also covers failures to bind and
 * the static dump of every client. build() makes a Work Account client that reports callbacks into
 * events through HostRun.builder. Tests that need a working host call HostRun.start first, passing
 * alice where a call looks her up. Progress is awaited with HostRun.idleUntil, and results are
 * read with zero-timeout awaits once the test expects them to be ready.
 */
package y3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiMethods;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.apiclient.PendingResultTracker;
import app.auth.WorkAccountServiceClient;
import commoninternal.BaseGmsClient;
import internal.ClientSettings;
import n3.HostRun;
import n3.WorkAccount;
import n3.WorkAccountClientApi;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Account alice = new Account("alice@example.com", "com.google");
    private final List<Object> events = new ArrayList<>();

    private GoogleApiClient build() {
        return HostRun.builder(events).build();
    }

    @Test
    public void buildRejectsNoApiTwoSignInApisAndAccountOrScopesWithSignIn() {
        // No API gives IllegalArgumentException. The sign-in conflicts below give
        // IllegalStateException: two APIs whose clients provide sign-in, or a sign-in API together
        // with an account name or a scope.
        assertThrows(IllegalArgumentException.class, () -> new GoogleApiClient.Builder(context).build());
        assertThrows(IllegalStateException.class,
                () -> new GoogleApiClient.Builder(context).addApi(signInApi("A")).addApi(signInApi("B")).build());
        assertThrows(IllegalStateException.class,
                () -> new GoogleApiClient.Builder(context).addApi(signInApi("A")).setAccountName("a@b.c").build());
        assertThrows(IllegalStateException.class,
                () -> new GoogleApiClient.Builder(context).addApi(signInApi("A")).addScope(new Scope("s")).build());
    }

    @Test
    public void connectReachesOnConnected() throws Exception {
        HostRun.start();
        GoogleApiClient client = build();
        client.connect();
        // connect() does not finish at once: the client is still connecting until the host is
        // idled.
        assertTrue(client.isConnecting());
        HostRun.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("connected"), events);
        assertTrue(client.hasConnectedApi(WorkAccount.workAccountApi));
    }

    @Test
    public void callEnqueuedBeforeConnectRunsOnceConnected() throws Exception {
        HostRun.start(alice);
        GoogleApiClient client = build();
        // Made before connect, so the call has to wait and be sent once the client connects.
        PendingResult<WorkAccountClientApi.AccountHolder> result =
                WorkAccount.deprecatedClient.fetchAccountByName(client, alice.name);
        client.connect();
        HostRun.idleUntil(client::isConnected);
        assertEquals(alice, result.await(0, TimeUnit.MILLISECONDS).getAccount());
    }

    @Test
    public void disconnectCancelsPendingCall() throws Exception {
        HostRun.start(alice);
        GoogleApiClient client = build();
        PendingResult<Result> result = WorkAccount.deprecatedClient.removeAccount(client, alice);
        client.connect();
        // Disconnecting before the host is idled cancels the queued call, giving a canceled status
        // rather than the connection-lost status checked at the end.
        client.disconnect();
        assertTrue(result.await(0, TimeUnit.MILLISECONDS).getStatus().isCanceled());
        // The same client connects again after a disconnect.
        client.connect();
        HostRun.idleUntil(client::isConnected);
        // The host replies to every call at once: this call sends nothing, so it stays unanswered.
        PendingResult<Result> unanswered = client.execute(new ApiMethods.ApiMethodImpl<Result, WorkAccountServiceClient>(
                WorkAccount.workAccountApi, client) {
            @Override
            protected void doExecute(WorkAccountServiceClient workAccountClient) {}

            @Override
            protected Result createFailedResult(Status status) {
                // Status is itself a Result, so the failure status is returned as the call's
                // result and can be compared directly.
                return status;
            }
        });
        client.disconnect();
        // A call already handed to the connected client when it disconnects ends with
        // CONNECTION_LOST_STATUS, unlike the queued call above, which was canceled.
        assertEquals(PendingResultTracker.CONNECTION_LOST_STATUS, unanswered.await(0, TimeUnit.MILLISECONDS).getStatus());
    }

    @Test
    public void unbindableServiceReachesOnConnectionFailed() throws Exception {
        HostRun.start();
        // Robolectric makes bindService return false for this action, and the client is expected
        // to report SERVICE_MISSING.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(WorkAccountServiceClient.ACTION);
        GoogleApiClient client = build();
        client.connect();
        HostRun.idleUntil(() -> !events.isEmpty());
        ConnectionResult failure = (ConnectionResult) events.get(0);
        assertEquals(BaseGmsClient.SERVICE_MISSING, failure.getErrorCode());
        assertEquals(failure, client.getConnectionResult(WorkAccount.workAccountApi));
    }

    @Test
    public void missingHostPackageReportsTheConnectionCanceled() throws Exception {
        // HostRun.start is not called here, and the failure is expected to carry the status code
        // of Status.RESULT_CANCELED.
        build().connect();
        HostRun.idleUntil(() -> !events.isEmpty());
        assertEquals(Status.RESULT_CANCELED.getStatusCode(), ((ConnectionResult) events.get(0)).getErrorCode());
    }

    @Test
    public void dumpPrintsEveryClientAndItsApis() throws Exception {
        HostRun.start();
        GoogleApiClient client = build();
        client.connect();
        HostRun.idleUntil(client::isConnected);
        StringWriter out = new StringWriter();
        GoogleApiClient.dump("", FileDescriptor.out, new PrintWriter(out), new String[0]);
        // Under each client's header, the API's name is indented two spaces and its state four.
        assertTrue(out.toString(), out.toString().contains("  WorkAccount.API:\n    state=CONNECTED"));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the headers. For example, "aGoogleApiClient#1bGoogleApiClient#2" splits into
        // three pieces, which means two clients, and that count must equal getClients().size().
        assertEquals(GoogleApiClient.getClients().size(), out.toString().split("GoogleApiClient#", -1).length - 1);
    }

    /** An API whose client answers true to providesSignIn (and to every other question). */
    private static Api<Api.ApiOptions.NoOptions> signInApi(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                    Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                    GoogleApiClient.ConnectionFailedListener listener) {
                // The handler returns true for any method; if a method with a non-boolean return
                // type were called through the proxy, it would throw ClassCastException.
                return (Api.Client) Proxy.newProxyInstance(
                        Api.Client.class.getClassLoader(), new Class<?>[] {Api.Client.class}, (proxy, m, args) -> true);
            }
        }, new Api.ClientKey<>());
    }
}
