/*
 * Keeps two synchronized maps of in-flight work for one connection: pending results and task
 * sources. Each entry is added when tracking starts and taken out by a listener when the work
 * completes. failAll fails every task source still in the map with an ApiException built from the
 * given status. Pending results are tracked but never failed by failAll.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasks.TaskCompletionSource;

/** Tracks what runs on one connection until it completes, so it can be failed when the connection is lost. */
public final class CallTracker {
    /**
     * Values are always FALSE; only the keys matter.
     */
    private final Map<BasePendingResult<?>, Boolean> pendingResults =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps each source to the requiresSignIn flag it was tracked with.
     */
    private final Map<TaskCompletionSource<?>, Boolean> taskSources =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * Returns the live synchronized map, not a copy.
     */
    public static Map<BasePendingResult<?>, Boolean> getPendingResults(CallTracker tracker) {
        return tracker.pendingResults;
    }

    /** Tracks the pending result of a call until it completes. */
    public void track(@NonNull BasePendingResult<?> result) {
        pendingResults.put(result, Boolean.FALSE);
        result.addStatusListener(new PendingResultCleanup(this, result));
    }

    /** Tracks the task of a call until it completes. */
    public <T> void trackTask(@NonNull TaskCompletionSource<T> source, boolean requiresSignIn) {
        taskSources.put(source, requiresSignIn);
        // Runnable::run runs the removal on the thread that completes the task, so the entry is
        // gone as soon as the task finishes.
        source.getTask().addOnCompleteListener(Runnable::run, task -> taskSources.remove(source));
    }

    public void failAll(@NonNull Status status) {
        List<TaskCompletionSource<?>> sources;
        synchronized (taskSources) {
            // Iterating a synchronized map's key set needs the map's own lock, so the keys are
            // copied under it.
            sources = new ArrayList<>(taskSources.keySet());
        }
        // Failing happens outside the lock and on the copy, because each trySetException completes
        // a task whose listener removes the source from the map while the loop runs.
        for (TaskCompletionSource<?> source : sources) {
            // trySetException does nothing for a source that has already completed.
            source.trySetException(new y3.ApiException(status));
        }
    }
}
