/*
 * Checks that PendingResultTracker keeps only unfinished results. One completed through setResult
 * leaves the pending set on its own. cancelAll empties the set and completes whatever remains with
 * CONNECTION_LOST_STATUS.
 */
package app.apiclient;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingResultTrackerTest {

    @Test
    public void resultsLeaveWhenCompleteOrCancelledByCancelAll() {
        PendingResultTracker tracker = new PendingResultTracker();
        StatusPendingResult done = new StatusPendingResult(Looper.getMainLooper());
        StatusPendingResult open = new StatusPendingResult(Looper.getMainLooper());
        tracker.addPendingResult(done);
        tracker.addPendingResult(open);
        done.setResult(Status.RESULT_SUCCESS);
        assertEquals(Set.of(open), tracker.pendingResults);
        tracker.cancelAll();
        assertTrue(tracker.pendingResults.isEmpty());
        // A zero wait returns at once, so this passes only because cancelAll has already set the
        // result. An unset result would come back as a timeout status instead.
        assertEquals(PendingResultTracker.CONNECTION_LOST_STATUS, open.await(0, MILLISECONDS));
    }
}
