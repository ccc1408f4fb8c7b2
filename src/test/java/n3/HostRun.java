package n3;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.auth.sdnetxe_2;
import commoninternal.BaseGmsClient;

/** The service host's part in a run: its package is installed and its work-account service bindable. */
public final class HostRun {
    private HostRun() {}

    /** Installs the host package and registers its work-account service holding the accounts. */
    public static void start(Account... accounts) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = BaseGmsClient.HOST_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = BaseGmsClient.HOST_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(sdnetxe_2.ACTION).setPackage(BaseGmsClient.HOST_PACKAGE),
                new ComponentName(BaseGmsClient.HOST_PACKAGE, "WorkAccountService"),
                new WorkAccountHostService(accounts));
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
