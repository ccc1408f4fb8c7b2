/*
 * Listener that removes a finished BasePendingResult from its CallTracker's pending set once that
 * result completes.
 */
package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleanup implements y3.PendingResult.StatusListener {
  public final CallTracker client;
  public final BasePendingResult pendingResult;

  public PendingResultCleanup(CallTracker client, BasePendingResult pendingResult) {
    this.client = client;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void onComplete(Status status) {
    // The status is ignored, because completion of any kind ends the tracking.
    CallTracker.getPendingResults(client).remove(pendingResult);
  }
}
