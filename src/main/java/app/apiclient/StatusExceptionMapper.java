/*
 * Turns a failure Status into the exception that fails a Task.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** Maps a failure Status to the Exception a Task fails with. */
public interface StatusExceptionMapper {
    @NonNull
    Exception toException(@NonNull Status status);
}
