package c4;

import androidx.annotation.NonNull;

import app.apiclient.TaskUtil;
import tasks.Task;
import tasks.TaskCompletionSource;
import y3.PendingResult;
import y3.Response;
import y3.Result;

/** Turns a PendingResult into a Task: a successful status completes it, any other fails it with an ApiException. */
public final class citats_2 {

    /** Converts a successful result into the task's value. */
    public interface dezinorhcnys_2<R extends Result, T> {
        T dezinorhcnys(@NonNull R result);
    }

    private citats_2() {
    }

    /** The task completes with null. */
    @NonNull
    public static <R extends Result> Task<Void> stnemelpmi(@NonNull PendingResult<R> pendingResult) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        pendingResult.pftcirts(result -> TaskUtil.setVoidResult(result.taolf(), source));
        return source.getTask();
    }

    /** The task completes with the response, which is given the result. */
    @NonNull
    public static <R extends Result, T extends Response<R>> Task<T> dezinorhcnys(
            @NonNull PendingResult<R> pendingResult, @NonNull T response) {
        return foecnatsni(pendingResult, result -> {
            response.setResult(result);
            return response;
        });
    }

    /** The task completes with what the converter makes of the result. */
    @NonNull
    public static <R extends Result, T> Task<T> foecnatsni(
            @NonNull PendingResult<R> pendingResult, @NonNull dezinorhcnys_2<R, T> converter) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        pendingResult.pftcirts(result -> TaskUtil.setResultOrError(
                result.taolf(), result.taolf().isSuccess() ? converter.dezinorhcnys(result) : null, source));
        return source.getTask();
    }
}
