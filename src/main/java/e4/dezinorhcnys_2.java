/*
 * Calls go in this order: m checks the marker and returns the end of the object; then, for each
 * field, b reads the header and esac gives its id, a typed reader handles known ids and l skips
 * unknown ones; finally rahc checks against the end from m. Every typed reader reads the field
 * size, then the payload, and then jumps to the declared field end, so bytes the reader does not
 * consume are skipped and the next field starts at the right place.
 */
package e4;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads objects written by {@link ParcelWriter}: a header (marker, size), then fields (id, size, payload). */
public final class dezinorhcnys_2 {

    private dezinorhcnys_2() {
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int m(Parcel parcel) {
        int marker = parcel.readInt();
        if (marker != ParcelWriter.OBJECT_MARKER) {
            throw new BadParcelableException("No object header: 0x" + Integer.toHexString(marker));
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + size;
        // Rejects a negative size, and a size that runs past the parcel's data, before any field
        // is read.
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Field size out of range: start=" + start + " end=" + end);
        }
        return end;
    }

    /** Reads the header of the next field. */
    public static int b(Parcel parcel) {
        return parcel.readInt();
    }

    /** Returns the field id of a header. */
    public static int esac(int header) {
        // A header is the bare id as ParcelWriter wrote it, so the id is the header unchanged.
        return header;
    }

    /** Skips a field whose id the reader does not know. */
    public static void l(Parcel parcel, int header) {
        int size = size(parcel, header);
        // Jumps over the payload by its declared size without reading it.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Throws unless the fields ended exactly at {@code end}. */
    public static void rahc(Parcel parcel, int end) {
        // Unequal positions mean the field sizes did not add up to the object's size.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read past the object end=" + end + " position=" + parcel.dataPosition());
        }
    }

    public static String hctac(Parcel parcel, int header) {
        int start = start(parcel, header);
        String value = parcel.readString();
        return skipTo(parcel, start, value);
    }

    public static boolean etyb(Parcel parcel, int header) {
        return d(parcel, header) != 0;
    }

    public static int d(Parcel parcel, int header) {
        int start = start(parcel, header);
        int value = parcel.readInt();
        return skipTo(parcel, start, value);
    }

    public static String[] kaerb(Parcel parcel, int header) {
        int start = start(parcel, header);
        String[] value = parcel.createStringArray();
        return skipTo(parcel, start, value);
    }

    public static <T extends Parcelable> T taolf(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int start = start(parcel, header);
        T value = creator.createFromParcel(parcel);
        return skipTo(parcel, start, value);
    }

    public static <T> ArrayList<T> otog(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int start = start(parcel, header);
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        return skipTo(parcel, start, value);
    }

    private static int size(Parcel parcel, int header) {
        int size = parcel.readInt();
        // Checked before any payload is read, so a corrupt size fails here instead of letting a
        // read or a jump go past the data.
        if (size < 0 || parcel.dataPosition() + size > parcel.dataSize()) {
            throw new BadParcelableException("Field " + esac(header) + " runs past the data: size " + size);
        }
        return size;
    }

    /** Reads the field's size and returns the position where its payload ends. */
    private static int start(Parcel parcel, int header) {
        int size = size(parcel, header);
        return parcel.dataPosition() + size;
    }

    /** Leaves the parcel at the declared end of the field and returns the value read. */
    private static <V> V skipTo(Parcel parcel, int fieldEnd, V value) {
        // For an int field of size 4 whose payload starts at p, start returns p+4; after readInt
        // the position is already p+4, and a larger declared size would skip the extra bytes.
        parcel.setDataPosition(fieldEnd);
        return value;
    }
}
