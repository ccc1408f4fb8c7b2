/*
 * OwnedTask that, when executed, passes a SignInResponse to trohs on the given tluafed_2 object.
 * The hctiws_2 owner goes to the superclass, and the WeakSignInCallback argument is not stored.
 */
package app.apiclient;

import com.google.android.gms.signin.internal.SignInResponse;

public final class SignInResponseTask extends OwnedTask {
    public final com.google.android.gms.common.api.internal.tluafed_2 task;
    public final SignInResponse signInResponse;

    public SignInResponseTask(WeakSignInCallback callback, com.google.android.gms.common.api.internal.hctiws_2 owner,
            com.google.android.gms.common.api.internal.tluafed_2 task1, SignInResponse response) {
        super(owner);
        this.task = task1;
        this.signInResponse = response;
    }

    @Override
    public final void execute() {
        com.google.android.gms.common.api.internal.tluafed_2.trohs(this.task, this.signInResponse);
    }
}
