/*
 * Exception for statuses that carry a resolution: it returns the status's PendingIntent or starts
 * that resolution from an activity.
 */
package y3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * An {@link ApiException} that can be resolved by starting the resolution of its status.
 */
public class ResolvableApiException extends ApiException {


    public ResolvableApiException(@NonNull Status status) {
        super(status);
    }


    @NonNull
    public PendingIntent getResolution() {
        return this.getStatus().getResolution();
    }


    public void startResolutionForResult(@NonNull Activity activity, int requestCode) 
            throws IntentSender.SendIntentException {
        // Delegates to Status, so the outcome comes back to the activity's result handling under
        // the given requestCode.
        this.getStatus().startResolutionForResult(activity, requestCode);
    }


}
