package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
  /** Status to return if the connection to Google Play services is lost. */
  public static final Status CONNECTION_LOST_STATUS = new Status(8,
      "The connection to Google Play services was lost");

  // Pending results are weakly referenced so they can be garbage collected.
  @p4.FieldMarker public final Set<BasePendingResult<?>> pendingResults =
      Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  public final PendingResultRemover pendingResultRemover;

  public PendingResultTracker() {
    this.pendingResultRemover = new PendingResultRemover(this);
  }

  public final void addPendingResult(BasePendingResult<?> pendingResult) {
    pendingResults.add(pendingResult);
    pendingResult.setRemover(pendingResultRemover);
  }


  public final void cancelAll() {
    // Iterates over a snapshot so that entries can be removed during the loop.
    BasePendingResult<?>[] pending = pendingResults.toArray(new BasePendingResult<?>[0]);
    for (BasePendingResult<?> p : pending) {
      p.setRemover(null);
      // Only results for which failUnlessReady() returns true leave the set. The rest stay tracked.
      if (p.failUnlessReady()) {
        pendingResults.remove(p);
      }
    }
  }
}
