/*
 * Runs WorkAccountClient against the in-process host from HostRun, pumping the main looper with
 * finish until each task completes. It checks that a removed account can no longer be looked up.
 * It checks that asInterface hands back a local service object unchanged and that two clients from
 * getClientFromContext share one binding. It also checks that an unbindable host fails a queued
 * call with SERVICE_MISSING, and that telemetry is logged only when the root configuration enables
 * it.
 */
package n3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.auth.WorkAccountServiceClient;
import commoninternal.BaseGmsClient;
import commoninternal.TelemetryConfigProvider;
import tasks.Task;
import y3.ApiException;

@RunWith(RobolectricTestRunner.class)
public class WorkAccountClientTest {
    private static final Account WORK = new Account("a@b", "com.example.work");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the task itself so callers can chain getResult or getException straight after
     * waiting.
     */
    private static <T> Task<T> finish(Task<T> task) throws InterruptedException {
        HostRun.idleUntil(task::isComplete);
        return task;
    }

    @Test
    public void removedAccountIsNotFoundAgain() throws Exception {
        HostRun.start(WORK);
        WorkAccountClient client = WorkAccount.getClientFromContext(app);

        assertTrue(finish(client.removeAccount(WORK)).isSuccessful());

        Exception failure = finish(client.getAccountByName("a@b")).getException();
        // Status code 13 is how the lookup fails once removeAccount has succeeded for that
        // account.
        assertEquals(13, ((ApiException) failure).getStatusCode());
    }

    @Test
    public void inProcessServiceIsUsedDirectly() {
        WorkAccountHostService host = new WorkAccountHostService(WORK);

        // An in-process binder is returned as is, with no proxy in between.
        assertSame(host, WorkAccountServiceStub.asInterface(host));
    }

    @Test
    public void callsOnOneKeyShareOneConnection() throws Exception {
        HostRun.start(WORK);

        Task<Account> first = WorkAccount.getClientFromContext(app).getAccountByName("a@b");
        Task<Void> second = WorkAccount.getClientFromContext(app).setAccountsEnabled(false);
        finish(first);
        finish(second);

        assertEquals(WORK, first.getResult());
        assertTrue(second.isSuccessful());
        // Both calls went through a single bound connection, so clients for the same API share it.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void unbindableHostFailsQueuedCall() throws Exception {
        // With the action unbindable the connection fails, and the call waiting on it fails too.
        shadowOf(app).declareActionUnbindable(WorkAccountServiceClient.ACTION);

        Exception failure = finish(WorkAccount.getClientFromContext(app).getAccountByName("a@b")).getException();

        assertEquals(BaseGmsClient.SERVICE_MISSING, ((ApiException) failure).getStatusCode());
    }

    @Test
    public void telemetryRecordedOnlyWhenRootConfigAllows() throws Exception {
        HostRun.start(WORK);
        // Debug lines from the GoogleApiManager tag are only captured once that tag is loggable at
        // DEBUG.
        ShadowLog.setLoggable("GoogleApiManager", Log.DEBUG);
        WorkAccountClient client = WorkAccount.getClientFromContext(app);
        try {
            // The two configurations differ only in their second argument, which alone decides
            // whether the following call is logged.
            TelemetryConfigProvider.getInstance().setConfig(new RootTelemetryConfiguration(1, false, true, 1000, 1));
            finish(client.getAccountByName("a@b"));
            assertTrue(ShadowLog.getLogsForTag("GoogleApiManager").isEmpty());

            TelemetryConfigProvider.getInstance().setConfig(new RootTelemetryConfiguration(1, true, true, 1000, 1));
            finish(client.getAccountByName("a@b"));
            assertEquals(1, ShadowLog.getLogsForTag("GoogleApiManager").size());
        } finally {
            // The provider is a shared singleton, so the config is cleared even when an assertion
            // fails.
            TelemetryConfigProvider.getInstance().setConfig(null);
        }
    }
}
