/*
 * Exercises chains built with then and andFinally on a StatusPendingResult bound to a Work Account
 * client. A successful root runs each transform in turn, and the last result reaches the
 * callbacks. A failed root status goes straight to onFailure. An exception thrown inside a
 * transform resurfaces while the main looper is idled. A second then or andFinally on the same
 * link is refused. Every outcome lands in seen, and tests pump the looper until seen fills.
 */
package app.apiclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import n3.WorkAccount;
import y3.*;

@RunWith(RobolectricTestRunner.class)
public class TransformedResultImplTest {
    /**
     * The root and every intermediate result are bound to this client, so callbacks in the chain
     * run on its looper.
     */
    private final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
            .addApi(WorkAccount.workAccountApi).build();
    private final StatusPendingResult root = new StatusPendingResult(client);
    private final List<Object> seen = new ArrayList<>();
    /**
     * Successes are recorded as the Result object and failures as the bare int code, so each test
     * can tell the two paths apart in seen.
     */
    private final ResultCallbacks<Result> collect = new ResultCallbacks<Result>() {
        @Override public void onSuccess(Result result) { seen.add(result); }
        @Override public void onFailure(Status status) { seen.add(status.getStatusCode()); }
    };

    /** A transform answering a new result with the code; code 99 throws. */
    private ResultTransform<Result, Result> transform(int code) {
        return new ResultTransform<Result, Result>() {
            @Override public PendingResult<Result> onSuccess(Result result) {
                if (code == 99) throw new IllegalArgumentException("transform failed");
                // Each new result is completed before it is returned, so the chain moves on
                // without any further setResult.
                StatusPendingResult next = new StatusPendingResult(client);
                next.setResult(new Status(code, "next"));
                return next;
            }
        };
    }

    private void idleUntilSeen() throws InterruptedException {
        // Pumps the main looper every 10 ms for at most 500 rounds, about 5 s, and stops once seen
        // holds anything. On timeout it just returns, and the assertion that follows fails.
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void chainDeliversLastResultToAndFinally() throws Exception {
        // Trace: the success enters transform(0), whose Status(0) enters transform(-1). Status(-1,
        // "next") still reaches onSuccess, so a code of -1 counts as success here.
        root.then(transform(0)).then(transform(-1)).andFinally(collect);
        root.setResult(Status.RESULT_SUCCESS);
        idleUntilSeen();
        assertEquals(List.of(new Status(-1, "next")), seen);
    }

    @Test
    public void failedStatusSkipsTransformsAndReachesOnFailure() throws Exception {
        root.then(transform(0)).then(transform(0)).andFinally(collect);
        // Code 8 is a failure, so neither transform runs and onFailure records 8.
        root.setResult(new Status(8, "failed"));
        idleUntilSeen();
        assertEquals(List.of(8), seen);
    }

    @Test
    public void throwingTransformRethrowsOnClientLooper() {
        root.then(transform(99)).andFinally(collect);
        root.setResult(Status.RESULT_SUCCESS);
        // The transform's exception surfaces from idling the looper inside idleUntilSeen, which is
        // why assertThrows wraps that call.
        assertThrows(IllegalArgumentException.class, this::idleUntilSeen);
    }

    @Test
    public void duplicateThenOrAndFinallyIsRefused() {
        TransformedResult<Result> next = root.then(transform(0));
        // Each link accepts one then or andFinally, and root already has its then.
        assertThrows(IllegalStateException.class, () -> root.then(transform(0)));
        next.andFinally(collect);
        assertThrows(IllegalStateException.class, () -> next.andFinally(collect));
    }
}
