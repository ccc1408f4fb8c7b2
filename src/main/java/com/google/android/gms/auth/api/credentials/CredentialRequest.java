/*
 * Carries what a credential lookup asks for and writes it to a Parcel. It records whether password
 * credentials count, which account types qualify, which pickers to show, and whether an ID token
 * is wanted, for which server client and with which nonce. Nothing changes after construction. The
 * two nested picker configs are written as parcelables inside this object's own parcel object.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e4.ParcelWriter;
import q3.CredentialRequestCreator;

/** Asks for a saved credential: a password one and/or one of the listed account types. */
public final class CredentialRequest implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new CredentialRequestCreator();

    private final int versionCode;
    private final boolean passwordLoginSupported;
    /**
     * May be null; getAccountTypes hides that from callers, but writeToParcel passes it to the
     * writer as it is.
     */
    @Nullable private final String[] accountTypes;
    @Nullable private final CredentialPickerConfig pickerConfig;
    @Nullable private final CredentialPickerConfig hintPickerConfig;
    private final boolean idTokenRequested;
    @Nullable private final String serverClientId;
    @Nullable private final String idTokenNonce;
    private final boolean requireUserMediation;

    public CredentialRequest(int versionCode, boolean passwordLoginSupported, @Nullable String[] accountTypes,
            @Nullable CredentialPickerConfig pickerConfig, @Nullable CredentialPickerConfig hintPickerConfig,
            boolean idTokenRequested, @Nullable String serverClientId, @Nullable String idTokenNonce, boolean requireUserMediation) {
        this.versionCode = versionCode;
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
        this.pickerConfig = pickerConfig;
        this.hintPickerConfig = hintPickerConfig;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
        this.requireUserMediation = requireUserMediation;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    @NonNull
    public String[] getAccountTypes() {
        // A null array reads as a new empty array on every call. A non-null array is returned as
        // stored, not copied, so changes a caller makes show up in this request and in what
        // writeToParcel later writes.
        return accountTypes == null ? new String[0] : accountTypes;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int object = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 1, passwordLoginSupported);
        ParcelWriter.writeStringArray(parcel, 2, accountTypes);
        // The nested configs go under ids 3 and 4 and receive the caller's flags unchanged.
        ParcelWriter.writeParcelable(parcel, 3, pickerConfig, flags);
        ParcelWriter.writeParcelable(parcel, 4, hintPickerConfig, flags);
        ParcelWriter.writeBoolean(parcel, 5, idTokenRequested);
        ParcelWriter.writeString(parcel, 6, serverClientId);
        ParcelWriter.writeString(parcel, 7, idTokenNonce);
        ParcelWriter.writeBoolean(parcel, 8, requireUserMediation);
        ParcelWriter.writeInt(parcel, 1000, versionCode);
        // endObject closes the object that beginObject opened, with versionCode under id 1000 as
        // the last field; anything written after this falls outside the object.
        ParcelWriter.endObject(parcel, object);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
