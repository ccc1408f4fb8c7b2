/*
 * Receives the finished task itself, so the listener reads the result or exception from it.
 */
package tasks;

import androidx.annotation.NonNull;

/** Called once a task completes, with or without a failure. */
public interface CompletionListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
