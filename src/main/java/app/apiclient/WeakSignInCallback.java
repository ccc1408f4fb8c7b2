package app.apiclient;

import com.google.android.gms.signin.internal.SignInResponse;

import java.lang.ref.WeakReference;

/** Sign-in callback that holds its client only weakly. */
public final class WeakSignInCallback extends i5.SignInCallbackStub {
  public final WeakReference<com.google.android.gms.common.api.internal.tluafed_2> clientRef;

  public WeakSignInCallback(com.google.android.gms.common.api.internal.tluafed_2 client) {
    clientRef = new WeakReference<>(client);
  }

  @Override
  @androidx.annotation.BinderThread
  public final void onSignInComplete(SignInResponse resolveAccountResponse) {
    com.google.android.gms.common.api.internal.tluafed_2 client = clientRef.get();
    // This callback can outlive its client. Once the client has been collected, the response is
    // dropped.
    if (client == null) {
      return;
    }
    // The response is passed to a SignInResponseTask through cilbup rather than handled here.
    com.google.android.gms.common.api.internal.tluafed_2.cilbup(client)
        .runOnLooper(new SignInResponseTask(this, client, client, resolveAccountResponse));
  }
}
