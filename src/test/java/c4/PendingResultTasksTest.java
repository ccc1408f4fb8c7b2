/*
 * Checks the PendingResultTasks adapters from a StatusPendingResult to a Task. toVoidTask succeeds
 * with the result, toTask passes the result through a mapping function, and toResponseTask
 * completes with the very Response it was given. A status that carries a PendingIntent instead
 * fails the task with a ResolvableApiException that can start that intent for a result.
 */
package c4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.apiclient.StatusPendingResult;
import tasks.Task;
import y3.ResolvableApiException;
import y3.Response;
import y3.Result;

@RunWith(RobolectricTestRunner.class)
public class PendingResultTasksTest {
    /**
     * Each test idles the main looper this result is bound to before checking the derived tasks.
     */
    private final StatusPendingResult pending = new StatusPendingResult(Looper.getMainLooper());

    @Test
    public void conversionsCompleteTasksFromResults() {
        StatusPendingResult other = new StatusPendingResult(Looper.getMainLooper());
        StatusPendingResult third = new StatusPendingResult(Looper.getMainLooper());
        Task<Void> done = PendingResultTasks.toVoidTask(pending);
        Task<String> message = PendingResultTasks.toTask(other, result -> result.getStatus().getStatusMessage());
        Response<Result> response = new Response<>();
        Task<Response<Result>> wrapped = PendingResultTasks.toResponseTask(third, response);
        pending.setResult(Status.RESULT_SUCCESS);
        other.setResult(new Status(0, "hello"));
        third.setResult(Status.RESULT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isSuccessful());
        assertEquals("hello", message.getResult());
        assertSame(response, wrapped.getResult());
    }

    @Test
    public void statusWithResolutionFailsWithResolvableException() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FLAG_IMMUTABLE is set because recent Android versions refuse a PendingIntent created
        // without a mutability flag.
        PendingIntent intent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Task<Void> task = PendingResultTasks.toVoidTask(pending);
        // Code 6 together with a PendingIntent gives the status a resolution, which is what turns
        // the failure into a ResolvableApiException.
        pending.setResult(new Status(6, "resolve", intent));
        shadowOf(Looper.getMainLooper()).idle();
        ((ResolvableApiException) task.getException()).startResolutionForResult(activity, 5);
        // Request code 5, given to startResolutionForResult, reaches the activity's intent-sender
        // request unchanged.
        assertEquals(5, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }
}
