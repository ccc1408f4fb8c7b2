/*
 * Carries the sign-in outcome through a Parcel. writeToParcel writes the error code, the
 * resolution, the message and the account, and CREATOR reads them back in the same order. An
 * accessor is rebuilt on reading only for a successful result, so a failed response always comes
 * back with a null accessor, even if an account was written. tluafed_2.trohs reads the result and
 * the accessor.
 */
package com.google.android.gms.signin.internal;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import app.auth.ParcelUtil;
import commoninternal.AccountAccessor;

/** Response of the sign-in service: the outcome, and on success the signed-in account's accessor. */
public final class SignInResponse implements Parcelable {
    public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel source) {
            ConnectionResult result = new ConnectionResult(source.readInt(),
                    ParcelUtil.readParcelable(source, PendingIntent.CREATOR), source.readString());
            Account account = ParcelUtil.readParcelable(source, Account.CREATOR);
            // A success with no account written still gets an accessor, one that wraps null.
            return new SignInResponse(result, result.isSuccess() ? new AccountAccessor(account) : null);
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
        }
    };

    private final ConnectionResult connectionResult;
    @Nullable private final AccountAccessor accountAccessor;

    public SignInResponse(@NonNull ConnectionResult connectionResult, @Nullable AccountAccessor accountAccessor) {
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }

    @NonNull
    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    @Nullable
    public AccountAccessor getAccountAccessor() {
        return accountAccessor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: int, PendingIntent, string,
        // Account.
        dest.writeInt(connectionResult.getErrorCode());
        ParcelUtil.writeParcelable(dest, connectionResult.getResolution());
        dest.writeString(connectionResult.getErrorMessage());
        // A null accessor and an accessor wrapping null are written the same way, as a null
        // account.
        ParcelUtil.writeParcelable(dest, accountAccessor == null ? null : accountAccessor.getAccount());
    }
}
