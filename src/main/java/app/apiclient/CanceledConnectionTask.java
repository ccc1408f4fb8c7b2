/*
 * Connection task that reports a failed connection result to a progress callback instead of
 * connecting.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;

public final class CanceledConnectionTask extends OwnedTask {
  public final commoninternal.BaseGmsClient.ConnectionProgressReportCallbacks resultCallback;

  public CanceledConnectionTask(
      ConnectClientsTask commonManager,
      com.google.android.gms.common.api.internal.hctiws_2 apiClient,
      commoninternal.BaseGmsClient.ConnectionProgressReportCallbacks responseListener) {
    super(apiClient);
    this.resultCallback = responseListener;
  }

  @Override
  @com.google.errorprone.annotations.concurrent.GuardedBy("mLock")
  public final void execute() {
    // Always reports ConnectionResult code 16 with no resolution, whatever the state of the
    // apiClient passed to OwnedTask.
    resultCallback.onReportServiceBinding(new ConnectionResult(16, null));
  }
}
