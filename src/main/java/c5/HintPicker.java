/*
 * Builds an immutable PendingIntent for the hint picker activity of the service host package. The
 * intent carries the hint request, the defaults option and an optional tag as extras. The caller
 * decides when to start it.
 */
package c5;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.HintRequest;

import commoninternal.BaseGmsClient;

/** Builds the intent that opens the host's hint picker. */
public final class HintPicker {

    public static final String ACTION_HINT_PICKER = "o3.credentials.HINT_PICKER";
    public static final String EXTRA_HINT_REQUEST = "o3.credentials.HINT_REQUEST";
    public static final String EXTRA_DEFAULTS_ENABLED = "o3.credentials.DEFAULTS_ENABLED";
    public static final String EXTRA_HINT_TAG = "o3.credentials.HINT_TAG";

    /**
     * A fixed request code: every call matches the same PendingIntent, since intent extras do not
     * affect matching.
     */
    private static final int REQUEST_CODE = 0;

    private HintPicker() {
    }

    /** An intent for the hint picker with the request and options; nothing is started. */
    @NonNull
    public static PendingIntent createHintPickerIntent(@NonNull Context context, @NonNull o3.CredentialsApiHolder.Options options,
            @NonNull HintRequest request, @Nullable String hintTag) {
        // setPackage limits the action to the host package; a null hintTag is still stored as an
        // extra holding null.
        Intent intent = new Intent(ACTION_HINT_PICKER)
                .setPackage(BaseGmsClient.HOST_PACKAGE)
                .putExtra(EXTRA_HINT_REQUEST, request)
                .putExtra(EXTRA_DEFAULTS_ENABLED, options.isDefaultsEnabled())
                .putExtra(EXTRA_HINT_TAG, hintTag);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // latest request wins for anyone holding an earlier one.
        return PendingIntent.getActivity(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
