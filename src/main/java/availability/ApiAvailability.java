/*
 * Checks the service host package through PackageManager and maps the outcome to an int code.
 * SERVICE_DISABLED is the only code the user can fix, and for it a PendingIntent opens the system
 * settings page of the host app. Other codes get no resolution intent. A single shared instance is
 * returned by getInstance.
 */
package availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;

import commoninternal.BaseGmsClient;

/** Tells whether the service host is installed and enabled, and how the user can fix it when it is not. */
public class ApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_DISABLED = 3;

    private static final ApiAvailability INSTANCE = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }

    /** SUCCESS, BaseGmsClient.SERVICE_MISSING or SERVICE_DISABLED for the service host package. */
    public int isGooglePlayServicesAvailable(Context context) {
        // Flags 0 are passed, so no extra package metadata is fetched.
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(BaseGmsClient.HOST_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A host that is not installed maps to SERVICE_MISSING.
            return BaseGmsClient.SERVICE_MISSING;
        }
        // An installed package that the user or system has turned off gives SERVICE_DISABLED;
        // installed and enabled gives SUCCESS.
        return info.enabled ? SUCCESS : SERVICE_DISABLED;
    }

    public boolean isUserResolvableError(int errorCode) {
        // SERVICE_MISSING and every other code count as not resolvable by the user.
        return errorCode == SERVICE_DISABLED;
    }

    /** An intent to the host's settings when it is disabled, or null for other errors. */
    @Nullable
    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", BaseGmsClient.HOST_PACKAGE, null));
        // The request code becomes part of the PendingIntent's identity; FLAG_IMMUTABLE stops the
        // receiver from changing the intent.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
