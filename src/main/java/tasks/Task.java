/*
 * Declares the consumer view of an asynchronous result: callers poll its state or register
 * listeners and continuations. TaskImpl implements it and is completed through
 * TaskCompletionSource.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/** The result of an asynchronous operation. */
public abstract class Task<TResult> {

    /**
     * Throws RuntimeExecutionException when the task failed; a successful result may be null.
     */
    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** Always false: nothing in this library cancels a task. */
    public abstract boolean isCanceled();

    /** The continuation runs on the main thread; the returned task fails with what it throws. */
    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation);

    /** Adds a listener called on the main thread once the task completes. */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull CompletionListener<TResult> listener);

    /**
     * The executor decides which thread runs the listener, while the one-argument form uses the
     * main thread.
     */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(
            @NonNull Executor executor, @NonNull CompletionListener<TResult> listener);
}
