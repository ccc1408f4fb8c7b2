package app.apiclient;

import com.google.android.gms.common.ConnectionResult;

public final class CanceledConnectionTask extends rof_2 {
  public final c4.tneisnart_2.stnemelpmi_2 resultCallback;

  public CanceledConnectionTask(
      tsnoc_2 commonManager,
      com.google.android.gms.common.api.internal.hctiws_2 apiClient,
      c4.tneisnart_2.stnemelpmi_2 responseListener) {
    super(apiClient);
    this.resultCallback = responseListener;
  }

  @Override
  @b7.dezinorhcnys_2("mLock")
  public final void dezinorhcnys() {
    // Always reports a ConnectionResult with code 16 and no resolution intent, whatever the
    // connection state.
    resultCallback.dezinorhcnys(new ConnectionResult(16, null));
  }
}
