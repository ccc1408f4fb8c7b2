/*
 * Wraps a PendingResult in a Task by setting a result callback that completes a fresh
 * TaskCompletionSource through TaskUtil. toResponseTask and toVoidTask are built on the same
 * pattern as toTask, with a fixed conversion. Each call sets the PendingResult's result callback.
 */
package c4;

import androidx.annotation.NonNull;

import app.apiclient.TaskUtil;
import tasks.Task;
import tasks.TaskCompletionSource;
import y3.PendingResult;
import y3.Response;
import y3.Result;

/** Turns a PendingResult into a Task: a successful status completes it, any other fails it with an ApiException. */
public final class PendingResultTasks {

    /** Converts a successful result into the task's value. */
    public interface ResultConverter<R extends Result, T> {
        T convert(@NonNull R result);
    }

    private PendingResultTasks() {
    }

    /** The task completes with null. */
    @NonNull
    public static <R extends Result> Task<Void> toVoidTask(@NonNull PendingResult<R> pendingResult) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // TaskUtil decides from the status alone; the result object is not passed on.
        pendingResult.setResultCallback(result -> TaskUtil.setVoidResult(result.getStatus(), source));
        return source.getTask();
    }

    /** The task completes with the response, which is given the result. */
    @NonNull
    public static <R extends Result, T extends Response<R>> Task<T> toResponseTask(
            @NonNull PendingResult<R> pendingResult, @NonNull T response) {
        // The same response object is filled in and returned, so the caller's reference becomes
        // the task's value.
        return toTask(pendingResult, result -> {
            response.setResult(result);
            return response;
        });
    }

    /** The task completes with what the converter makes of the result. */
    @NonNull
    public static <R extends Result, T> Task<T> toTask(
            @NonNull PendingResult<R> pendingResult, @NonNull ResultConverter<R, T> converter) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        pendingResult.setResultCallback(result -> TaskUtil.setResultOrError(
                result.getStatus(), result.getStatus().isSuccess() ? converter.convert(result) : null, source));
        return source.getTask();
    }
}
