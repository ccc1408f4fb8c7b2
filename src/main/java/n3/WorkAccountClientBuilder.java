package n3;

import android.content.Context;
import android.os.Looper;

import app.auth.sdnetxe_2;

import y3.etavirp_2;

/** {@link y3.dezinorhcnys_2.dezinorhcnys_3} for the Work Account API. */
public final class WorkAccountClientBuilder extends y3.dezinorhcnys_2.dezinorhcnys_3 {

  @Override
  public final y3.dezinorhcnys_2.ecafretni_2 stnemelpmi(
      Context context,
      Looper looper,
      c4.ecafretni_2 clientSettings,
      Object options,
      etavirp_2.foecnatsni_2 connectionCallbacks,
      etavirp_2.stnemelpmi_2 onConnectionFailedListener) {
    // The options argument is dropped; the client gets only the context, looper, settings and both
    // callbacks.
    return new sdnetxe_2(
        context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
