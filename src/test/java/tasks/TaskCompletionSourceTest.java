/*
 * Checks that a TaskCompletionSource completes its Task only once. Listeners given an executor run
 * inside the set call, and listeners without one run only when the main looper is idled.
 * Continuations map a result or pass a failure on, and a second set is refused.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
    private final TaskCompletionSource<String> source = new TaskCompletionSource<>();

    @Test
    public void resultReachesListenersAndContinuation() {
        List<Object> seen = new ArrayList<>();
        // Runnable::run runs this listener inside setResult, which is why "abc" is already seen
        // before the looper is idled.
        source.getTask().addOnCompleteListener(Runnable::run, task -> seen.add(task.getResult()));
        source.getTask().addOnCompleteListener(task -> seen.add("main"));
        // The continuation turns "abc" into 3; it is read only after idling, together with the
        // executor-less listener.
        Task<Integer> length = source.getTask().continueWith(task -> task.getResult().length());
        source.setResult("abc");
        assertEquals(List.of("abc"), seen);
        // trySetResult reports false on a completed task, whereas setResult throws, as the next
        // test shows.
        assertFalse(source.trySetResult("other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("abc", "main"), seen);
        assertEquals(Integer.valueOf(3), length.getResult());
    }

    @Test
    public void failurePassesThroughContinuationAndSecondSetThrows() {
        Exception failure = new Exception("boom");
        Task<Object> next = source.getTask().continueWith(task -> task.getResult());
        source.setException(failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(source.getTask().isSuccessful());
        // assertSame requires the continuation's task to hold the very exception that was set, not
        // a wrapper.
        assertSame(failure, next.getException());
        assertThrows(IllegalStateException.class, () -> source.setResult("late"));
    }
}
