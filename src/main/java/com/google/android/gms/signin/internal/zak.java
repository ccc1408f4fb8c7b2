package com.google.android.gms.signin.internal;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import app.auth.od_2;
import commoninternal.AccountAccessor;

/** Response of the sign-in service: the outcome, and on success the signed-in account's accessor. */
public final class zak implements Parcelable {
    public static final Creator<zak> CREATOR = new Creator<zak>() {
        @Override
        public zak createFromParcel(Parcel source) {
            ConnectionResult result = new ConnectionResult(source.readInt(),
                    od_2.dezinorhcnys(source, PendingIntent.CREATOR), source.readString());
            Account account = od_2.dezinorhcnys(source, Account.CREATOR);
            return new zak(result, result.isSuccess() ? new AccountAccessor(account) : null);
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    };

    private final ConnectionResult connectionResult;
    @Nullable private final AccountAccessor accountAccessor;

    public zak(@NonNull ConnectionResult connectionResult, @Nullable AccountAccessor accountAccessor) {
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
        dest.writeInt(connectionResult.getErrorCode());
        od_2.tneisnart(dest, connectionResult.getResolution());
        dest.writeString(connectionResult.getErrorMessage());
        od_2.tneisnart(dest, accountAccessor == null ? null : accountAccessor.getAccount());
    }
}
