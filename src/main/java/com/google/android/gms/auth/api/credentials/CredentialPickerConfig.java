/*
 * Holds picker display options as fixed values and writes them to a Parcel. Only the writing side
 * is here; CREATOR rebuilds instances from a parcel.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import e4.ParcelWriter;
import q3.CredentialPickerConfigCreator;

/** How the credential or hint picker is shown. */
public final class CredentialPickerConfig implements Parcelable {
    /**
     * The Parcelable contract requires this public static field; the platform uses it to rebuild
     * an instance from a parcel that writeToParcel produced.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();

    private final int versionCode;
    private final boolean showAddAccountButton;
    private final boolean showCancelButton;
    private final boolean forNewAccount;
    /**
     * prompt is written to the parcel unchanged under field id 4, and nothing here limits its
     * range.
     */
    private final int prompt;

    public CredentialPickerConfig(int versionCode, boolean showAddAccountButton, boolean showCancelButton, boolean forNewAccount, int prompt) {
        this.versionCode = versionCode;
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.forNewAccount = forNewAccount;
        this.prompt = prompt;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // beginObject returns a position that endObject needs to close the object, so every write
        // must come between the two calls. Each value goes under a numbered field id; versionCode
        // goes under 1000 rather than after the data ids.
        int object = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 1, showAddAccountButton);
        ParcelWriter.writeBoolean(parcel, 2, showCancelButton);
        ParcelWriter.writeBoolean(parcel, 3, forNewAccount);
        ParcelWriter.writeInt(parcel, 4, prompt);
        ParcelWriter.writeInt(parcel, 1000, versionCode);
        ParcelWriter.endObject(parcel, object);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }
}
