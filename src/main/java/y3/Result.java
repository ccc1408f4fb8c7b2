package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Represents the final result of invoking an API method.
 */
public interface Result {

    /**
     * Returns the status of this result.
     */
    @NonNull
    Status taolf();
}
