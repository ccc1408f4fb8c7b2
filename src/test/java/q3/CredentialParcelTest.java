/*
 * Checks the Parcelable forms of the credential models. assertRoundTrip writes a value, reads it
 * back with its CREATOR, and compares the marshalled bytes of both, so every field must survive
 * without relying on equals. The other tests hand-build parcels with ParcelWriter. They show that
 * an unknown field number is skipped and that a field running past the object's declared end is
 * rejected with BadParcelableException.
 */
package q3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e4.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class CredentialParcelTest {

    /**
     * Marshals the value's parcel into raw bytes so two objects can be compared field for field.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    private static <T extends Parcelable> void assertRoundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what was just written.
        parcel.setDataPosition(0);
        assertArrayEquals(bytes(value), bytes(creator.createFromParcel(parcel)));
    }

    @Test
    public void eachModelSurvivesRoundTrip() {
        IdToken token = new IdToken("com.google", "token");
        Credential credential = new Credential("me@example.com", "Me", Uri.parse("https://example.com/me.png"),
                Arrays.asList(token), "secret", null, "Given", "Family");
        CredentialPickerConfig picker = new CredentialPickerConfig(2, true, false, true, 3);
        CredentialRequest request = new CredentialRequest(4, true, new String[] {"com.google"}, picker, null,
                true, "server", "nonce", true);
        HintRequest hint = new HintRequest(1, picker, true, false, new String[] {"com.google"}, false, null, "nonce");

        assertRoundTrip(token, IdToken.CREATOR);
        assertRoundTrip(credential, Credential.CREATOR);
        assertRoundTrip(picker, CredentialPickerConfig.CREATOR);
        assertRoundTrip(request, CredentialRequest.CREATOR);
        assertRoundTrip(hint, HintRequest.CREATOR);
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int object = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, "com.google");
        // IdToken does not read field 7. Placing it between fields 1 and 2 checks that reading
        // resumes correctly after skipping it.
        ParcelWriter.writeStringArray(parcel, 7, new String[] {"unknown"});
        ParcelWriter.writeString(parcel, 2, "token");
        ParcelWriter.endObject(parcel, object);
        parcel.setDataPosition(0);

        assertArrayEquals(bytes(new IdToken("com.google", "token")), bytes(IdToken.CREATOR.createFromParcel(parcel)));
    }

    @Test
    public void fieldRunningPastObjectEndThrows() {
        Parcel parcel = Parcel.obtain();
        new IdToken("com.google", "token").writeToParcel(parcel, 0);
        // Rewrites the int at offset 4, which holds the object's length, to 4 less than the data
        // after the first 8 bytes. The last field then overruns the declared end.
        parcel.setDataPosition(4);
        parcel.writeInt(parcel.dataSize() - 8 - 4);
        parcel.setDataPosition(0);

        assertThrows(BadParcelableException.class, () -> IdToken.CREATOR.createFromParcel(parcel));
    }
}
