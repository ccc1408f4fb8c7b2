package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The producer side of a Task.
 */
public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    /** Completes the task with the result; throws IllegalStateException if it is already complete. */
    public void setResult(@Nullable TResult result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails the task; throws IllegalStateException if it is already complete. */
    public void setException(@NonNull Exception e) {
        if (!task.complete(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes the task unless it is already complete; returns whether it did. */
    public boolean trySetResult(@Nullable TResult result) {
        return task.complete(result, null);
    }

    /** Fails the task unless it is already complete; returns whether it did. */
    public boolean trySetException(@NonNull Exception e) {
        return task.complete(null, e);
    }
}
