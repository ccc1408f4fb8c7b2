/*
 * Maps a Status to an Exception by delegating to ApiExceptionUtil.fromStatus, the same conversion
 * TaskUtil uses for failed statuses.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import commoninternal.ApiExceptionUtil;
import annotation.KeepForSdk;

@KeepForSdk
public class StatusExceptionConverter implements StatusExceptionMapper {
    @Override
    @NonNull
    public final Exception toException(@NonNull Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
