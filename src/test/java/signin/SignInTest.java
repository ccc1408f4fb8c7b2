package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;

import com.google.android.gms.common.ConnectionResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import n3.HostRun;
import n3.WorkAccount;
import y3.GoogleApiClient;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Account alice = new Account("alice@example.com", "com.google");
    private final List<Object> events = new ArrayList<>();
    private final SignInHostService host = HostRun.start();

    /** Connects a Work Account client for alice: it needs sign-in. */
    private GoogleApiClient connect(int signInMode) throws InterruptedException {
        GoogleApiClient client = HostRun.builder(events).setAccountName(alice.name).setSignInMode(signInMode).build();
        client.connect();
        HostRun.idleUntil(() -> !events.isEmpty());
        return client;
    }

    @Test
    public void signInReachesOnConnectedWithTheServiceRequestedForTheAccount() throws Exception {
        GoogleApiClient client = connect(0);
        assertEquals(List.of("connected"), events);
        StringWriter dump = new StringWriter();
        client.dumpClient("", null, new PrintWriter(dump), null);
        assertTrue(dump.toString(), dump.toString().contains("account=" + alice));
    }

    @Test
    public void signInFailureReachesOnConnectionFailed() throws Exception {
        host.failure = new ConnectionResult(4);
        connect(0);
        assertEquals(List.of(host.failure), events);
    }

    @Test
    public void optionalModeConnectsDespiteSignInFailure() throws Exception {
        host.failure = new ConnectionResult(4);
        assertFalse(connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL).hasConnectedApi(WorkAccount.workAccountApi));
        assertEquals(List.of("connected"), events);
    }

    @Test
    public void clearDefaultAccountClearsItOnTheSignInService() throws Exception {
        GoogleApiClient client = connect(0);
        HostRun.idleUntil(() -> host.defaultAccount != null);
        assertEquals(alice, host.defaultAccount);
        assertTrue(client.clearDefaultAccount().await(0, TimeUnit.MILLISECONDS).isSuccess());
        assertNull(host.defaultAccount);
    }
}
