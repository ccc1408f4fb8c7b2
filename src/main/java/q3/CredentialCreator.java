/*
 * Rebuilds a Credential from a Parcel. Each pass of the loop reads a header, esac gives its field
 * number, and the matching case stores the value in a local. After the loop the Credential is
 * built from all eight locals, and fields that never appear stay null.
 */
package q3;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.ArrayList;

import e4.dezinorhcnys_2;

public final class CredentialCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dezinorhcnys_2.m(parcel);
        String id = null;
        String name = null;
        Uri profilePictureUri = null;
        ArrayList idTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;
        // Fields can arrive in any order, and a repeated number simply overwrites the earlier
        // value.
        while (parcel.dataPosition() < end) {
            int header = dezinorhcnys_2.b(parcel);
            switch (dezinorhcnys_2.esac(header)) {
                case 1:
                    id = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 2:
                    name = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 3:
                    // Nested values are read with their own types' CREATOR objects: Uri.CREATOR
                    // here and IdToken.CREATOR for the token list.
                    profilePictureUri = dezinorhcnys_2.taolf(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = dezinorhcnys_2.otog(parcel, header, IdToken.CREATOR);
                    break;
                case 5:
                    password = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 6:
                    accountType = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 9:
                    givenName = dezinorhcnys_2.hctac(parcel, header);
                    break;
                case 10:
                    familyName = dezinorhcnys_2.hctac(parcel, header);
                    break;
                // Numbers with no case, which here include 7 and 8, leave every local untouched.
                default:
                    dezinorhcnys_2.l(parcel, header);
                    break;
            }
        }
        dezinorhcnys_2.rahc(parcel, end);
        return new Credential(id, name, profilePictureUri, idTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null, and size 0 gives an empty array.
        return new Credential[size];
    }
}
