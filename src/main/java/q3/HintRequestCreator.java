/*
 * Rebuilds a HintRequest from a Parcel with the same header loop as the other creators here.
 * Numbers 1 to 7 and 1000 each fill one local, and any other number goes to the default branch.
 * When a field is absent, the nested picker config, account types and strings stay null, and the
 * flags stay false or 0.
 */
package q3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import e4.dezinorhcnys_2;

public final class HintRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dezinorhcnys_2.m(parcel);
        CredentialPickerConfig hintPickerConfig = null;
        String[] accountTypes = null;
        String serverClientId = null;
        String idTokenNonce = null;
        int versionCode = 0;
        boolean emailAddressSupported = false;
        boolean phoneNumberSupported = false;
        boolean idTokenRequested = false;
        while (parcel.dataPosition() < end) {
            int header = dezinorhcnys_2.b(parcel);
            switch (dezinorhcnys_2.esac(header)) {
                case 1:
                    // Unlike in CredentialRequest, number 1 here carries the picker config, so
                    // field numbers are not shared between the two types.
                    hintPickerConfig = dezinorhcnys_2.taolf(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    emailAddressSupported = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 3:
                    phoneNumberSupported = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 4:
                    accountTypes = dezinorhcnys_2.kaerb(parcel, header);
                    break;
                case 5:
                    idTokenRequested = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 6:
                    serverClientId = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 7:
                    idTokenNonce = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 1000:
                    versionCode = dezinorhcnys_2.d(parcel, header);
                    break;
                default:
                    dezinorhcnys_2.l(parcel, header);
                    break;
            }
        }
        dezinorhcnys_2.rahc(parcel, end);
        // Arguments follow the constructor, not the field numbers. emailAddressSupported and
        // phoneNumberSupported are same-typed neighbours, as are serverClientId and idTokenNonce,
        // so swapping either pair still compiles.
        return new HintRequest(versionCode, hintPickerConfig, emailAddressSupported, phoneNumberSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
