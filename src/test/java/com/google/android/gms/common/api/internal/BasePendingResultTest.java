/*
 * Covers how StatusPendingResult delivers its outcome. Status listeners run synchronously inside
 * setResult, while result callbacks wait for the looper. await blocks another thread until the
 * result is set, and a timed await gives up with status code 15. cancel marks the result canceled
 * and delivers status code 16 to the callback.
 */
package com.google.android.gms.common.api.internal;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.apiclient.StatusPendingResult;
import y3.Result;

@RunWith(RobolectricTestRunner.class)
public class BasePendingResultTest {
    private final StatusPendingResult pending = new StatusPendingResult(Looper.getMainLooper());
    /**
     * A separate thread can block in await while the test thread calls setResult.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Test
    public void resultReachesStatusListenerAndCallbackOnLooper() {
        List<Object> seen = new ArrayList<>();
        pending.addStatusListener(seen::add);
        pending.setResultCallback(seen::add);
        Status ok = new Status(0, "ok");
        pending.setResult(ok);
        // Only the status listener has run so far; the callback is still posted to the main
        // looper.
        assertEquals(List.of(ok), seen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ok, ok), seen);
    }

    @Test
    public void awaitReturnsResultSetOnAnotherThread() throws Exception {
        Future<Result> result = worker.submit(() -> pending.await());
        pending.setResult(Status.RESULT_SUCCESS);
        // The waiting thread gets back the same instance that was set.
        assertSame(Status.RESULT_SUCCESS, result.get(5, SECONDS));
    }

    @Test
    public void awaitTimesOutWithTimeoutStatusAndDropsLateResult() throws Exception {
        // No result arrives within 10 ms, so await returns a status with code 15. The setResult
        // that follows must then be accepted without throwing.
        assertEquals(15, worker.submit(() -> pending.await(10, MILLISECONDS)).get(5, SECONDS).getStatus().getStatusCode());
        pending.setResult(Status.RESULT_SUCCESS);
    }

    @Test
    public void cancelDeliversCanceledStatus() {
        List<Result> seen = new ArrayList<>();
        pending.setResultCallback(seen::add);
        pending.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.isCanceled());
        assertEquals(16, seen.get(0).getStatus().getStatusCode());
    }
}
