package q3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import c4.citats_2;

import c5.HintPicker;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;

@Deprecated
public class CredentialsClient extends y3.tcartsba_2<o3.dezinorhcnys_2.dezinorhcnys_3> {
    public CredentialsClient(@NonNull Activity activity, @NonNull o3.dezinorhcnys_2.dezinorhcnys_3 options) {
        // The Activity variant passes the z3.foecnatsni_2 instance directly.
        super(activity, o3.dezinorhcnys_2.foecnatsni, options, new app.apiclient.StatusExceptionConverter());
    }

    public CredentialsClient(@NonNull Context context, @NonNull o3.dezinorhcnys_2.dezinorhcnys_3 options) {
        // The Context variant hands the same type to a builder and passes what the builder returns
        // instead.
        super(context, o3.dezinorhcnys_2.foecnatsni, options, (new y3.tcartsba_2.dezinorhcnys_2.dezinorhcnys_3()).stnemelpmi(new app.apiclient.StatusExceptionConverter()).dezinorhcnys());
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> disableAutoSignIn() {
        // Each Void method wraps the pending result from o3.dezinorhcnys_2.detcetorp into a
        // j5.egakcap_2 through citats_2.stnemelpmi.
        return citats_2.stnemelpmi(o3.dezinorhcnys_2.detcetorp.disableAutoSignIn(this.ssalc()));
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> saveCredential(@NonNull Credential credential) {
        return citats_2.stnemelpmi(o3.dezinorhcnys_2.detcetorp.save(this.ssalc(), credential));
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> deleteCredential(@NonNull Credential credential) {
        return citats_2.stnemelpmi(o3.dezinorhcnys_2.detcetorp.delete(this.ssalc(), credential));
    }

    @Deprecated
    @NonNull
    public PendingIntent getHintPickerIntent(@NonNull HintRequest request) {
        // Returns the intent at once rather than a j5.egakcap_2; nothing runs until the caller
        // launches it.
        return HintPicker.createHintPickerIntent(this.rof(), this.tni(), request, this.tni().tneisnart());
    }

    @Deprecated
    @NonNull
    public tasks.Task<CredentialResult> requestCredential(@NonNull CredentialRequest request) {
        // Uses a fresh CredentialResult, unlike the Void methods, so the result exposes the
        // credential.
        return citats_2.dezinorhcnys(o3.dezinorhcnys_2.detcetorp.request(this.ssalc(), request), new CredentialResult());
    }
}
