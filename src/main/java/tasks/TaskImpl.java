/*
 * Stores a single outcome, either a result or an exception, guarded by lock, together with a queue
 * of dispatch runnables for listeners added before completion. complete sets the outcome once and
 * then runs the queued dispatches outside the lock, while listeners added later are dispatched at
 * once. Each dispatch hands its listener to an executor, the main thread by default. continueWith
 * chains a new TaskImpl that completes from the continuation's value or failure.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import internal.Preconditions;

/** The Task behind a TaskCompletionSource. */
final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Posting to a Handler on the main looper runs each command later on the main thread, never
     * inline.
     */
    static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    private final Object lock = new Object();
    /**
     * Filled only while complete is false and emptied by complete, so each listener is dispatched
     * exactly once.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Completes once with either the result or the exception; returns false if already complete. */
    boolean complete(@Nullable TResult result, @Nullable Exception exception) {
        List<Runnable> toRun;
        synchronized (lock) {
            // A second completion changes nothing and returns false; TaskCompletionSource turns
            // that into an exception or a false return.
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // Copied under the lock and run after releasing it, so no listener code runs while the
            // lock is held; a listener added concurrently sees complete already true and
            // dispatches itself.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Calling this before completion fails the precondition instead of blocking.
            Preconditions.checkState(complete, "The task has not finished");
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // Success means complete with no exception, so a null result still counts as success.
            return complete && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @NonNull
    @Override
    public <C> Task<C> continueWith(@NonNull Continuation<TResult, C> continuation) {
        TaskImpl<C> next = new TaskImpl<>();
        // Registered like any other listener, so a continuation added after completion still runs,
        // posted to the main thread.
        addOnCompleteListener(MAIN_THREAD, task -> {
            try {
                next.complete(continuation.call(task), null);
            } catch (RuntimeExecutionException e) {
                // When the continuation calls getResult on a failed task, the wrapper is removed:
                // if the first task failed with an IOException, next also fails with that
                // IOException rather than the wrapper.
                next.complete(null, (Exception) e.getCause());
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull CompletionListener<TResult> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(
            @NonNull Executor executor, @NonNull CompletionListener<TResult> listener) {
        Runnable dispatch = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (lock) {
            // The check and the add share the lock with complete, so no listener can be added
            // after the pending list was copied and then be lost.
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        // The task is already complete, so the dispatch runs at once on the calling thread, which
        // only hands the listener to its executor.
        dispatch.run();
        return this;
    }
}
