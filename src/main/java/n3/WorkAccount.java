/*
 * Defines the Work Account API's shared client key, client builder and Api descriptor, and creates
 * WorkAccountClient instances from a Context or an Activity.
 */
package n3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.auth.WorkAccountApiImpl;

public class WorkAccount {
  public static final y3.Api.ClientKey clientKey = new y3.Api.ClientKey<>();

  /**
   * It is created before workAccountApi, because static fields run in order and that field reads
   * it.
   */
  public static final y3.Api.AbstractClientBuilder clientBuilder =
      new WorkAccountClientBuilder();

  /** The Work Account API. */
  @NonNull
  public static final y3.Api<y3.Api.ApiOptions.NoOptions> workAccountApi =
      new y3.Api<>("WorkAccount.API", clientBuilder, clientKey);

  @NonNull
  public static WorkAccountClient getClientFromContext(@NonNull Context context) {
    return new WorkAccountClient(context);
  }

  @NonNull
  public static WorkAccountClient getClientFromActivity(@NonNull Activity activity) {
    return new WorkAccountClient(activity);
  }

  @Deprecated @NonNull
  public static final WorkAccountClientApi deprecatedClient = new WorkAccountApiImpl();
}
