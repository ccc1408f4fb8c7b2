/*
 * Rebuilds an IdToken from a Parcel: number 1 fills accountType, 2 fills idToken, and any other
 * number goes to the default branch. A string whose field never appears stays null.
 */
package q3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import e4.dezinorhcnys_2;

public final class IdTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dezinorhcnys_2.m(parcel);
        String accountType = null;
        String idToken = null;
        while (parcel.dataPosition() < end) {
            int header = dezinorhcnys_2.b(parcel);
            switch (dezinorhcnys_2.esac(header)) {
                case 1:
                    accountType = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 2:
                    idToken = dezinorhcnys_2.hctac(parcel, header);
                    break;
                default:
                    dezinorhcnys_2.l(parcel, header);
                    break;
            }
        }
        dezinorhcnys_2.rahc(parcel, end);
        // Both arguments are Strings, so the compiler does not check that accountType comes before
        // idToken.
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdToken[size];
    }
}
