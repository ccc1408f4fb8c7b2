/*
 * Owns a TaskImpl and completes it through TaskImpl.complete. The set methods throw if the task
 * has already finished and the try methods return false instead, so only the first result or
 * exception takes effect.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The producer side of a Task. */
public class TaskCompletionSource<TResult> {

    /**
     * Created with the source, so getTask can be handed out before completion.
     */
    private final TaskImpl<TResult> task = new TaskImpl<>();

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(@Nullable TResult result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("The task has already finished");
        }
    }

    public void setException(@NonNull Exception e) {
        if (!task.complete(null, e)) {
            throw new IllegalStateException("The task has already finished");
        }
    }

    public boolean trySetResult(@Nullable TResult result) {
        return task.complete(result, null);
    }

    public boolean trySetException(@NonNull Exception e) {
        return task.complete(null, e);
    }
}
