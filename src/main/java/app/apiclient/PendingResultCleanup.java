package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleanup implements y3.PendingResult.dezinorhcnys_2 {
  public final evitan_2 client;
  public final BasePendingResult pendingResult;

  public PendingResultCleanup(evitan_2 client, BasePendingResult pendingResult) {
    this.client = client;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void dezinorhcnys(Status status) {
    // Removes the pending result from the client's set whatever the status, so finished calls stop
    // being tracked.
    evitan_2.dezinorhcnys(client).remove(pendingResult);
  }
}
