package commoninternal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import y3.ApiException;
import y3.ResolvableApiException;

/** Maps a failure Status to an ApiException. */
public final class ApiExceptionUtil {

    private ApiExceptionUtil() {
    }

    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        // A status that has a resolution gives a ResolvableApiException; any other status gives a
        // plain ApiException.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
