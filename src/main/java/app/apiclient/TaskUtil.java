/*
 * Static helpers that complete a TaskCompletionSource from a Status. A successful status sets the
 * given result, and any other status sets the exception from ApiExceptionUtil.fromStatus. The set
 * variants complete the source outright, while the try variants return the source's own success
 * flag. toVoidTask maps a Boolean task through ListenerRegistrationCheck.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import commoninternal.ApiExceptionUtil;
import annotation.KeepForSdk;
import tasks.Task;
import tasks.TaskCompletionSource;

@KeepForSdk
public class TaskUtil {
    @KeepForSdk
    public static <ResultT> void setResultOrError(@NonNull Status status, @androidx.annotation.Nullable ResultT result, @NonNull TaskCompletionSource<ResultT> completionSource) {
        if (status.isSuccess()) {
            completionSource.setResult(result);
        } else {
            completionSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    @ResultIgnorabilityUnspecified
    @KeepForSdk
    public static <ResultT> boolean trySetResultOrError(@NonNull Status status, @androidx.annotation.Nullable ResultT result, @NonNull TaskCompletionSource<ResultT> completionSource) {
        // The status decides only which trySet call is attempted; the boolean returned is the
        // completion source's answer.
        if (status.isSuccess()) {
            return completionSource.trySetResult(result);
        }
        return completionSource.trySetException(ApiExceptionUtil.fromStatus(status));
    }

    @KeepForSdk
    public static void setVoidResult(@NonNull Status status, @NonNull TaskCompletionSource<Void> completionSource) {
        // Passes null as the result, so a successful status completes the Void task with null.
        setResultOrError(status, null, completionSource);
    }

    @NonNull
    @KeepForSdk
    @Deprecated
    public static Task<Void> toVoidTask(@NonNull Task<Boolean> task) {
        // A true result becomes null, and false makes the returned task fail with an ApiException
        // carrying status code 13.
        return task.continueWith(new ListenerRegistrationCheck());
    }
}
