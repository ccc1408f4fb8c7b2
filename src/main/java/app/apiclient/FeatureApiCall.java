/*
 * Adds feature checks to ApiCall: which features a cilbup_2 client must offer, and whether the
 * call may run on it.
 */
package app.apiclient;

import com.google.android.gms.common.Feature;

public abstract class FeatureApiCall extends ApiCall {

  public FeatureApiCall(int apiIndex) {
    super(apiIndex);
  }

  @androidx.annotation.Nullable
  public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.cilbup_2 client);

  public abstract boolean canRun(com.google.android.gms.common.api.internal.cilbup_2 client);
}
