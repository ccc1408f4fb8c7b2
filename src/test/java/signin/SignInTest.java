/*
 * Checks how GoogleApiClient signs in for a Work Account client. Each test instance starts its own
 * SignInHostService through HostRun, and tests steer it before connecting by setting host.failure
 * or host.defaultAccount. The builder reports callbacks into events, which the assertions read as
 * the string "connected" on success or as the ConnectionResult itself on failure. connect()
 * returns once the first event has arrived.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ClientStateManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import n3.HostRun;
import n3.WorkAccount;
import y3.GoogleApiClient;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Account alice = new Account("alice@example.com", "com.google");
    private final List<Object> events = new ArrayList<>();
    /**
     * This field initializer runs again for every test, since JUnit creates a new test instance
     * per test method.
     */
    private final SignInHostService host = HostRun.start();

    /** Connects a Work Account client for alice: it needs sign-in. */
    private GoogleApiClient connect(int signInMode) throws InterruptedException {
        GoogleApiClient client = HostRun.builder(events).setAccountName(alice.name).setSignInMode(signInMode).build();
        client.connect();
        // Only the first event is waited for, so a callback arriving later is not seen by the
        // assertions.
        HostRun.idleUntil(() -> !events.isEmpty());
        return client;
    }

    @Test
    public void signInReachesOnConnectedWithTheServiceRequestedForTheAccount() throws Exception {
        GoogleApiClient client = connect(0);
        assertEquals(List.of("connected"), events);
        StringWriter dump = new StringWriter();
        // The dump must contain the Account's toString after "account=", which shows the client
        // resolved alice from the account name it was given.
        client.dumpClient("", null, new PrintWriter(dump), null);
        assertTrue(dump.toString(), dump.toString().contains("account=" + alice));
        // The host may record the account after onConnected has fired, so the test waits for it
        // before comparing.
        HostRun.idleUntil(() -> host.defaultAccount != null);
        assertEquals(alice, host.defaultAccount);
    }

    @Test
    public void signInFailureReachesOnConnectionFailed() throws Exception {
        host.failure = new ConnectionResult(4);
        GoogleApiClient client = connect(0);
        // The same ConnectionResult object set on the host is expected, by equality, both as the
        // only event and as the result stored for the Work Account API.
        assertEquals(List.of(host.failure), events);
        assertEquals(host.failure, client.getConnectionResult(WorkAccount.workAccountApi));
    }

    @Test
    public void optionalModeConnectsDespiteSignInFailure() throws Exception {
        host.failure = new ConnectionResult(4);
        // With SIGN_IN_MODE_OPTIONAL the same failure still ends in onConnected, but the Work
        // Account API stays unconnected.
        GoogleApiClient client = connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        assertFalse(client.hasConnectedApi(WorkAccount.workAccountApi));
        assertEquals(List.of("connected"), events);
        // Skipped, not failed: the sign-in half connected without its client, so a call is not refused as sign-in required.
        assertEquals(ClientStateManager.CODE_API_NOT_CONNECTED,
                WorkAccount.deprecatedClient.fetchAccountByName(client, alice.name).await(0, TimeUnit.MILLISECONDS)
                        .getStatus().getStatusCode());
    }

    @Test
    public void resolvableSignInFailureFailsOptionalModeWithItsResolution() throws Exception {
        // Unlike the failure above, this one carries a PendingIntent resolution, and the test
        // expects even optional mode to fail with it and leave the client disconnected.
        host.failure = new ConnectionResult(4, PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("pick"), PendingIntent.FLAG_IMMUTABLE), "pick an account");
        GoogleApiClient client = connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        assertEquals(List.of(host.failure), events);
        assertFalse(client.isConnected());
    }

    @Test
    public void useDefaultAccountSignsInAsTheHostsDefaultAccount() throws Exception {
        // Set before building, because a client built with useDefaultAccount and no account name
        // is expected to sign in as this account.
        host.defaultAccount = alice;
        GoogleApiClient client = HostRun.builder(events).useDefaultAccount().build();
        client.connect();
        HostRun.idleUntil(() -> !events.isEmpty());
        StringWriter dump = new StringWriter();
        client.dumpClient("", null, new PrintWriter(dump), null);
        assertTrue(dump.toString(), dump.toString().contains("account=" + alice));
    }

    @Test
    public void clearDefaultAccountClearsItOnTheSignInService() throws Exception {
        GoogleApiClient client = connect(0);
        HostRun.idleUntil(() -> host.defaultAccount != null);
        // The zero-timeout await expects the clear to have a result without any idling.
        assertTrue(client.clearDefaultAccount().await(0, TimeUnit.MILLISECONDS).isSuccess());
        HostRun.idleUntil(() -> host.defaultAccount != null);
        assertNull(host.defaultAccount);
    }
}
