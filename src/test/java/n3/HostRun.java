/*
 * Sets up the service host for Work Account tests inside Robolectric. start registers the host
 * package and routes bind requests for the work-account and sign-in actions to in-process binders.
 * builder makes a client that logs connection events into a list. idleUntil pumps the main looper
 * while asynchronous calls finish. start runs before a client binds, so its binds land on these
 * services.
 */
package n3;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.auth.WorkAccountServiceClient;
import commoninternal.BaseGmsClient;
import signin.SignInHostService;
import signin.SignInService;
import y3.GoogleApiClient;

/** The service host's part in a run: its package is installed and its work-account and sign-in services bindable. */
public final class HostRun {
    private HostRun() {}

    /** Installs the host package and registers its services; the work-account one holds the accounts. */
    public static SignInHostService start(Account... accounts) {
        // Installing a package named HOST_PACKAGE makes lookups of the host package succeed in the
        // fake package manager.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = BaseGmsClient.HOST_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = BaseGmsClient.HOST_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        register(app, WorkAccountServiceClient.ACTION, new WorkAccountHostService(accounts));
        SignInHostService signIn = new SignInHostService();
        register(app, SignInService.DESCRIPTOR, signIn);
        // The sign-in service is returned so a caller can work with the same instance that binds
        // will reach.
        return signIn;
    }

    private static void register(Application app, String action, IBinder service) {
        // A bind matches on the action plus HOST_PACKAGE, and the action string doubles as the
        // component's class name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(BaseGmsClient.HOST_PACKAGE),
                new ComponentName(BaseGmsClient.HOST_PACKAGE, action),
                service);
    }

    /** A builder of a Work Account client whose listeners add "connected", "suspended" or the failure to the events. */
    public static GoogleApiClient.Builder builder(List<Object> events) {
        return new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(WorkAccount.workAccountApi)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle hint) {
                        events.add("connected");
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        events.add("suspended");
                    }
                })
                .addConnectionFailedListener(events::add);
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms cap the wait near 5 s. On timeout it returns without failing,
        // leaving the caller's checks to fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
