/*
 * Reports either an account accessor with its scopes or a failing ConnectionResult once sign-in
 * completes.
 */
package app.apiclient;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import commoninternal.AccountAccessor;

import java.util.Set;

/** Outcome of signing in for a connection that needs an account. */
public interface SignInCallbacks {
    void onSignInSuccess(@Nullable AccountAccessor accountAccessor, @Nullable Set scopes);

    void onSignInFailed(ConnectionResult result);
}
