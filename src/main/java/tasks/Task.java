package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation.
 */
public abstract class Task<TResult> {

    /** Returns the result; throws RuntimeExecutionException if the task failed, IllegalStateException if not complete. */
    public abstract TResult getResult();

    /** Returns the failure, or null when the task is not complete or succeeded. */
    @Nullable
    public abstract Exception getException();

    public abstract boolean isComplete();

    /** True when the task completed without a failure. */
    public abstract boolean isSuccessful();

    /** Always false: nothing in this library cancels a task. */
    public abstract boolean isCanceled();

    /**
     * Returns a task completed, on the main thread, with what the continuation returns once this task completes;
     * it fails with what the continuation throws.
     */
    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation);

    /** Adds a listener called on the main thread once the task completes. */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull CompletionListener<TResult> listener);

    /** Adds a listener called on the executor once the task completes. */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(
            @NonNull Executor executor, @NonNull CompletionListener<TResult> listener);
}
