/*
 * Checks that TaskUtil.toVoidTask maps a Boolean task to a Void task: true completes it
 * successfully, and false fails it with an ApiException whose status code is 13.
 */
package app.apiclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.Task;
import tasks.TaskCompletionSource;
import y3.ApiException;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilTest {

    @Test
    public void toVoidTaskPassesTrueAndFailsFalseWithCode13() {
        TaskCompletionSource<Boolean> yes = new TaskCompletionSource<>();
        TaskCompletionSource<Boolean> no = new TaskCompletionSource<>();
        Task<Void> passed = TaskUtil.toVoidTask(yes.getTask());
        Task<Void> failed = TaskUtil.toVoidTask(no.getTask());
        yes.setResult(true);
        no.setResult(false);
        // Idling the main looper first lets any continuation posted there complete the derived
        // tasks before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(passed.isSuccessful());
        assertEquals(13, ((ApiException) failed.getException()).getStatusCode());
    }
}
