/*
 * Builds the Work Account API's connection client when the Api framework asks for one, returning a
 * WorkAccountServiceClient bound to the given context, looper, settings and callbacks.
 */
package n3;

import android.content.Context;
import android.os.Looper;

import app.auth.WorkAccountServiceClient;

import y3.GoogleApiClient;

/** {@link y3.Api.AbstractClientBuilder} for the Work Account API. */
public final class WorkAccountClientBuilder extends y3.Api.AbstractClientBuilder {

  @Override
  public final y3.Api.Client buildClient(
      Context context,
      Looper looper,
      internal.ClientSettings clientSettings,
      Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.ConnectionFailedListener onConnectionFailedListener) {
    // The options argument is not passed on.
    return new WorkAccountServiceClient(
        context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
