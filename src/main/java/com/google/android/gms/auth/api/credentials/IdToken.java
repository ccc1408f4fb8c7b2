/*
 * Pairs an account type with a token string and writes the two to a Parcel under field ids 1 and
 * 2.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import e4.ParcelWriter;
import q3.IdTokenCreator;

/** An identity token for an account of a given type. */
public final class IdToken implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();

    private final String accountType;
    private final String idToken;

    /**
     * Both arguments are marked non-null, but nothing checks them; the values are stored as given.
     */
    public IdToken(@NonNull String accountType, @NonNull String idToken) {
        this.accountType = accountType;
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Unlike the other credential types, this writes no versionCode, only the two data fields.
        int object = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, accountType);
        ParcelWriter.writeString(parcel, 2, idToken);
        ParcelWriter.endObject(parcel, object);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
