/*
 * Wraps a task's failure as an unchecked exception; continueWith unwraps it so that the next task
 * fails with the original exception.
 */
package tasks;

/** Thrown by Task.getResult() when the task failed; the cause is the task's failure. */
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
