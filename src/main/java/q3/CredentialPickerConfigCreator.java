/*
 * Rebuilds a CredentialPickerConfig from a Parcel with the same header loop as the other creators
 * here. Numbers 1 to 3 fill booleans, 4 fills prompt and 1000 fills versionCode. Absent fields
 * keep false or 0, and other numbers are left to the default branch.
 */
package q3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import e4.dezinorhcnys_2;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dezinorhcnys_2.m(parcel);
        int versionCode = 0;
        boolean showAddAccountButton = false;
        boolean showCancelButton = false;
        boolean forNewAccount = false;
        int prompt = 0;
        while (parcel.dataPosition() < end) {
            int header = dezinorhcnys_2.b(parcel);
            switch (dezinorhcnys_2.esac(header)) {
                case 1:
                    showAddAccountButton = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 2:
                    showCancelButton = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 3:
                    forNewAccount = dezinorhcnys_2.etyb(parcel, header);
                    break;
                case 4:
                    prompt = dezinorhcnys_2.d(parcel, header);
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
        // Argument order follows the constructor, not the field numbers. versionCode, from 1000,
        // comes first, and the three booleans must stay in the order 1, 2, 3 because swapping them
        // still compiles.
        return new CredentialPickerConfig(versionCode, showAddAccountButton, showCancelButton, forNewAccount, prompt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
