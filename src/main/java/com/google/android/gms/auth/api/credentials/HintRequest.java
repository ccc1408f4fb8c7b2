/*
 * Describes a hint request and writes it to a Parcel under numbered field ids. It records which
 * picker config to use, whether email addresses and phone numbers are accepted, which account
 * types qualify, and the ID token options. There are no accessors, so the values leave only
 * through writeToParcel.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e4.ParcelWriter;
import q3.HintRequestCreator;

/** Asks the hint picker for an identifier (email address or phone number) to sign up with. */
public final class HintRequest implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<HintRequest> CREATOR = new HintRequestCreator();

    private final int versionCode;
    /**
     * May be null, and is written as given.
     */
    @Nullable private final CredentialPickerConfig hintPickerConfig;
    private final boolean emailAddressSupported;
    private final boolean phoneNumberSupported;
    @Nullable private final String[] accountTypes;
    private final boolean idTokenRequested;
    @Nullable private final String serverClientId;
    @Nullable private final String idTokenNonce;

    public HintRequest(int versionCode, @Nullable CredentialPickerConfig hintPickerConfig, boolean emailAddressSupported,
            boolean phoneNumberSupported, @Nullable String[] accountTypes, boolean idTokenRequested,
            @Nullable String serverClientId, @Nullable String idTokenNonce) {
        this.versionCode = versionCode;
        this.hintPickerConfig = hintPickerConfig;
        this.emailAddressSupported = emailAddressSupported;
        this.phoneNumberSupported = phoneNumberSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int object = ParcelWriter.beginObject(parcel);
        // Ids belong to each class: here the hint picker config is field 1, while
        // CredentialRequest writes its hint config under 4.
        ParcelWriter.writeParcelable(parcel, 1, hintPickerConfig, flags);
        ParcelWriter.writeBoolean(parcel, 2, emailAddressSupported);
        ParcelWriter.writeBoolean(parcel, 3, phoneNumberSupported);
        // A null accountTypes goes straight to the writer; there is no empty-array substitution as
        // in CredentialRequest.getAccountTypes.
        ParcelWriter.writeStringArray(parcel, 4, accountTypes);
        ParcelWriter.writeBoolean(parcel, 5, idTokenRequested);
        ParcelWriter.writeString(parcel, 6, serverClientId);
        ParcelWriter.writeString(parcel, 7, idTokenNonce);
        // versionCode goes under 1000, apart from data ids 1 to 7.
        ParcelWriter.writeInt(parcel, 1000, versionCode);
        ParcelWriter.endObject(parcel, object);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
