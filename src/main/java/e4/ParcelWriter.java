/*
 * Writes objects into a Parcel as marker, size slot and fields, where each field is an id, a size
 * slot and a payload. Every size slot is first written as 0 and patched afterwards by endSized
 * once the bytes after it are known, so beginObject and endObject must pair around all of an
 * object's field writes. writeBoolean is stored as an int field, and the other writers use the
 * matching Parcel or Parcelable write.
 */
package e4;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/** Writes objects in the format that {@link dezinorhcnys_2} reads. A null value writes no field. */
public final class ParcelWriter {

    /** Marks the start of an object, before its size. */
    static final int OBJECT_MARKER = 0x4f424a31;

    private ParcelWriter() {
    }

    /** Starts an object; pass the result to {@link #endObject}. */
    public static int beginObject(Parcel parcel) {
        parcel.writeInt(OBJECT_MARKER);
        return beginSized(parcel);
    }

    public static void endObject(Parcel parcel, int sizePosition) {
        endSized(parcel, sizePosition);
    }

    public static void writeString(Parcel parcel, int id, @Nullable String value) {
        if (value != null) {
            int sizePosition = beginField(parcel, id);
            parcel.writeString(value);
            endSized(parcel, sizePosition);
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int sizePosition = beginField(parcel, id);
        parcel.writeInt(value);
        endSized(parcel, sizePosition);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // Read back by etyb, which treats any nonzero value as true.
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeStringArray(Parcel parcel, int id, @Nullable String[] value) {
        if (value != null) {
            int sizePosition = beginField(parcel, id);
            parcel.writeStringArray(value);
            endSized(parcel, sizePosition);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, @Nullable Parcelable value, int flags) {
        if (value != null) {
            int sizePosition = beginField(parcel, id);
            value.writeToParcel(parcel, flags);
            endSized(parcel, sizePosition);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, @Nullable List<T> value) {
        if (value != null) {
            int sizePosition = beginField(parcel, id);
            parcel.writeTypedList(value);
            endSized(parcel, sizePosition);
        }
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        return beginSized(parcel);
    }

    private static int beginSized(Parcel parcel) {
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(0);
        return sizePosition;
    }

    /** Fills in the size slot at sizePosition with the number of bytes written after it. */
    private static void endSized(Parcel parcel, int sizePosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        // Subtracting 4 skips the slot itself: writeInt with its id at p puts the slot at p+4 and
        // ends at p+12, so the size is p+12 - (p+4) - 4 = 4.
        parcel.writeInt(end - sizePosition - 4);
        // Moves back to the end, so later writes append after the payload instead of overwriting
        // it.
        parcel.setDataPosition(end);
    }
}
