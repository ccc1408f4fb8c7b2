/*
 * Drives AutoManageHelper through Robolectric activity controllers; build() makes a client
 * auto-managed on an activity under a given id that sends failures it cannot resolve to the
 * failures list. FakeClient posts the ConnectionResult in its result field as the binding outcome,
 * and on getRemoteService marks itself connected and posts onConnected, so connections finish only
 * while the main looper runs. The cases cover start and stop, stopAutoManage, unresolvable and
 * resolvable failures, a resolvable sign-in failure from the host and a repeated client id.
 */
package app.apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import commoninternal.AccountAccessor;
import commoninternal.BaseGmsClient;
import connection.LifecycleActivity;
import internal.ClientSettings;
import n3.HostRun;
import n3.WorkAccount;
import signin.SignInHostService;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import y3.Api;
import y3.GoogleApiClient;

@RunWith(RobolectricTestRunner.class)
public class AutoManageHelperTest {
    public static class HostActivity extends FragmentActivity {}

    /** Binding ends with {@code result}. */
    static final class FakeClient implements Api.Client {
        final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Defaults to success; tests set it before building, or before reconnecting, to choose how
         * binding ends.
         */
        volatile ConnectionResult result = ConnectionResult.RESULT_SUCCESS;
        volatile boolean connected;
        /**
         * Set by the builder in build(), so the posted onConnected reaches the client that created
         * this fake.
         */
        GoogleApiClient.ConnectionCallbacks callbacks;

        /**
         * Posting delays the report until the main looper runs, so tests must idle before the
         * client can connect.
         */
        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks cb) { main.post(() -> cb.onReportServiceBinding(result)); }
        @Override public void getRemoteService(AccountAccessor accessor, Set<Scope> scopes) {
            connected = true;
            main.post(() -> callbacks.onConnected(null));
        }
        @Override public void disconnect() { connected = false; }
        @Override public void disconnect(String reason) { disconnect(); }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Set<Scope> getDefaultScopes() { return Collections.emptySet(); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
    }

    private final FakeClient fake = new FakeClient();
    /**
     * Filled by the auto-manage failure listener; tests check whether a failure reached it.
     */
    private final List<ConnectionResult> failures = new ArrayList<>();

    private final SignInHostService host = HostRun.start();

    private GoogleApiClient build(FragmentActivity activity, int clientId) {
        Api<Api.ApiOptions.NoOptions> api = new Api<>("fake",
                new Api.AbstractClientBuilder<FakeClient, Api.ApiOptions.NoOptions>() {
                    @Override
                    public FakeClient buildClient(Context context, Looper looper, ClientSettings settings,
                            Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                            GoogleApiClient.ConnectionFailedListener listener) {
                        fake.callbacks = callbacks;
                        return fake;
                    }
                }, new Api.ClientKey<FakeClient>());
        // The clientId is the id the helper manages this client under; managingSameIdTwiceThrows
        // expects a repeated id on one activity to throw.
        return new GoogleApiClient.Builder(activity).addApi(api).enableAutoManage(activity, clientId, failures::add).build();
    }

    /**
     * Idles HostRun until condition holds, then asserts it, so the test fails if idling stopped
     * before the condition was met.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        HostRun.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static AutoManageHelper helper(Activity activity) {
        return AutoManageHelper.getInstance(new LifecycleActivity(activity));
    }

    @Test
    public void connectsOnStartDisconnectsOnStopUntilReleased() throws Exception {
        // Only created, not started, so the client is registered before onStart and connects when
        // start runs.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).create();
        GoogleApiClient client = build(controller.get(), 3);
        controller.start();
        await(client::isConnected);
        StringWriter dump = new StringWriter();
        helper(controller.get()).dump("", null, new PrintWriter(dump), null);
        // The dump begins with the client id passed to build, here 3.
        assertTrue(dump.toString().startsWith("GoogleApiClient #3:"));
        controller.stop();
        // Stopping the activity disconnects both the client and the fake without any idling.
        assertFalse(client.isConnected() || fake.connected);
        client.stopAutoManage(controller.get());
        controller.start();
        // After stopAutoManage, starting the activity again must begin no connection.
        assertFalse(client.isConnecting() || client.isConnected());
    }

    @Test
    public void unresolvableFailureStopsAutoManageAndReachesListener() throws Exception {
        // A ConnectionResult without a PendingIntent leaves nothing to resolve, so code 8 must
        // reach the listener.
        fake.result = new ConnectionResult(8);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        build(controller.get(), 0);
        await(() -> !failures.isEmpty());
        assertEquals(8, failures.get(0).getErrorCode());
        // An empty clients map shows the helper stopped managing the failed client.
        assertEquals(0, helper(controller.get()).clients.size());
    }

    @Test
    public void resolvedFailureReconnectsOnResume() throws Exception {
        // Carrying a PendingIntent makes the result resolvable, so the helper starts it as an
        // intent sender request.
        fake.result = new ConnectionResult(4,
                PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE));
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        GoogleApiClient client = build(controller.get(), 0);
        await(() -> shadowOf(controller.get()).getLastIntentSenderRequest() != null);
        int requestCode = shadowOf(controller.get()).getLastIntentSenderRequest().requestCode;
        // Switching to success before the result returns makes the reconnect after resume succeed.
        fake.result = ConnectionResult.RESULT_SUCCESS;
        controller.pause();
        shadowOf(controller.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        // The result arrives while paused; failedResult is cleared at once, but the reconnect
        // waits for resume.
        assertNull(helper(controller.get()).failedResult.get());
        controller.resume();
        await(client::isConnected);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void resolvableSignInFailureStartsItsResolution() throws Exception {
        // Here the host fails sign-in with a resolvable result, reached through the Work Account
        // API with an account name set.
        host.failure = new ConnectionResult(4,
                PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("pick"), PendingIntent.FLAG_IMMUTABLE));
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        new GoogleApiClient.Builder(activity).addApi(WorkAccount.workAccountApi).setAccountName("a@example.com")
                .enableAutoManage(activity, 0, failures::add).build();
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        // Starting the resolution keeps the failure from the listener.
        assertTrue(failures.isEmpty());
    }

    /**
     * Building a second auto-managed client with id 1 on the same activity throws
     * IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void managingSameIdTwiceThrows() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        build(activity, 1);
        build(activity, 1);
    }
}
