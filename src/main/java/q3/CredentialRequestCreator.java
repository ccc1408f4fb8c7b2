/*
 * Rebuilds a CredentialRequest from a Parcel with the same header loop used by the other creators
 * here. Numbers 1 to 8 and 1000 each fill one local, and any other number goes to the default
 * branch. When a field is absent, arrays, nested configs and strings stay null, and flags stay
 * false or 0.
 */
package q3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import e4.dezinorhcnys_2;

public final class CredentialRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dezinorhcnys_2.m(parcel);
        String[] accountTypes = null;
        CredentialPickerConfig pickerConfig = null;
        CredentialPickerConfig hintPickerConfig = null;
        String serverClientId = null;
        String idTokenNonce = null;
        int versionCode = 0;
        boolean passwordLoginSupported = false;
        boolean idTokenRequested = false;
        boolean requireUserMediation = false;
        while (parcel.dataPosition() < end) {
            int header = dezinorhcnys_2.b(parcel);
            switch (dezinorhcnys_2.esac(header)) {
                case 1:
                    passwordLoginSupported = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 2:
                    accountTypes = dezinorhcnys_2.kaerb(parcel, header);
                    break;
                case 3:
                    // Numbers 3 and 4 read the same type with the same CREATOR and differ only in
                    // their target. Swapping the cases would exchange pickerConfig and
                    // hintPickerConfig without any error.
                    pickerConfig = dezinorhcnys_2.taolf(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    hintPickerConfig = dezinorhcnys_2.taolf(parcel, header, CredentialPickerConfig.CREATOR);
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
                case 8:
                    requireUserMediation = dezinorhcnys_2.etyb(parcel, header);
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
        // versionCode, from 1000, leads the argument list. Several neighbours share a type, such
        // as pickerConfig and hintPickerConfig or serverClientId and idTokenNonce, so a misordered
        // call still compiles.
        return new CredentialRequest(versionCode, passwordLoginSupported, accountTypes, pickerConfig, hintPickerConfig, idTokenRequested, serverClientId, idTokenNonce, requireUserMediation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
