/*
 * Checks the task of ConnectionResultTracker: with two keys it stays incomplete after one success
 * and succeeds once both have reported, and a failed ConnectionResult for its only key fails the
 * task with ConnectionFailureException.
 */
package app.apiclient;

import static org.junit.Assert.*;
import api.ConnectionFailureException;
import api.ServiceApi;
import com.google.android.gms.common.ConnectionResult;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import n3.WorkAccount;
import y3.Api;

@RunWith(RobolectricTestRunner.class)
public class ConnectionResultTrackerTest {
    /**
     * Same API and options with a different third argument give two keys the tracker counts
     * separately, so the first report alone cannot complete the task.
     */
    private final ApiKey first = ApiKey.of(WorkAccount.workAccountApi, Api.ApiOptions.NO_OPTIONS, "first");
    private final ApiKey second = ApiKey.of(WorkAccount.workAccountApi, Api.ApiOptions.NO_OPTIONS, "second");

    @Test
    public void completesOnceEveryKeyReported() {
        // Each lambda is a ServiceApi whose single abstract method returns its key.
        ConnectionResultTracker tracker = new ConnectionResultTracker(List.<ServiceApi>of(() -> first, () -> second));
        tracker.recordResult(first, ConnectionResult.RESULT_SUCCESS, null);
        assertFalse(tracker.getTask().isComplete());
        tracker.recordResult(second, ConnectionResult.RESULT_SUCCESS, "fine");
        assertTrue(tracker.getTask().isSuccessful());
    }

    @Test
    public void failingKeyFailsTheTask() {
        ConnectionResultTracker tracker = new ConnectionResultTracker(List.<ServiceApi>of(() -> first));
        tracker.recordResult(first, new ConnectionResult(4), null);
        assertTrue(tracker.getTask().getException() instanceof ConnectionFailureException);
    }
}
