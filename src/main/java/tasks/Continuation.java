/*
 * Turns a finished task into a value; anything the call throws fails the task that continueWith
 * returns.
 */
package tasks;

import androidx.annotation.NonNull;

/** Computes a value from a completed task. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult call(@NonNull Task<TResult> task) throws Exception;
}
