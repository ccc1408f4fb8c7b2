/*
 * Holds a back-reference to the PendingResultTracker that created it.
 */
package app.apiclient;

public final class PendingResultRemover {
  public final PendingResultTracker pendingResults;

  public PendingResultRemover(PendingResultTracker pendingResults) {
    this.pendingResults = pendingResults;
  }
}
