/*
 * Holds one credential's id, display data, id tokens and either a password or an account type. It
 * is written to parcels field by field under numeric ids through ParcelWriter, and
 * CredentialCreator reads it back; the ids written here and the ones the creator reads must stay
 * the same.
 */
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import e4.ParcelWriter;
import q3.CredentialCreator;

/** A saved credential: an id with either a password or an account type, plus display data. */
public final class Credential implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Credential> CREATOR = new CredentialCreator();

    /**
     * Returned as non-null by getId, though the constructor does not check it.
     */
    private final String id;
    @Nullable private final String name;
    @Nullable private final Uri profilePictureUri;
    @Nullable private final List<IdToken> idTokens;
    @Nullable private final String password;
    @Nullable private final String accountType;
    @Nullable private final String givenName;
    @Nullable private final String familyName;

    /**
     * Values are stored as given, with no checks, so a credential can carry both a password and an
     * account type.
     */
    public Credential(String id, @Nullable String name, @Nullable Uri profilePictureUri, @Nullable List<IdToken> idTokens,
            @Nullable String password, @Nullable String accountType, @Nullable String givenName, @Nullable String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.idTokens = idTokens;
        this.password = password;
        this.accountType = accountType;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /** The account type, or null for a password credential. */
    @Nullable
    public String getAccountType() {
        return accountType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The value returned by beginObject must be passed to endObject to close the object.
        int object = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, id);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeParcelable(parcel, 3, profilePictureUri, flags);
        ParcelWriter.writeTypedList(parcel, 4, idTokens);
        ParcelWriter.writeString(parcel, 5, password);
        ParcelWriter.writeString(parcel, 6, accountType);
        // Ids jump from 6 to 9; ids 7 and 8 are never written, and the given and family names use
        // 9 and 10.
        ParcelWriter.writeString(parcel, 9, givenName);
        ParcelWriter.writeString(parcel, 10, familyName);
        // Closes the object begun above; anything written after this call falls outside it.
        ParcelWriter.endObject(parcel, object);
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }
}
