/*
 * Parcel helpers used by the binder stubs and proxies. Nullable parcelables carry an int presence
 * flag, booleans are ints, and interfaces are written as their binders.
 */
package app.auth;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** Parcel helpers of the binder stubs and proxies. */
public final class ParcelUtil {
    private ParcelUtil() {}

    /** Reads a presence flag, then the value (see {@link #writeParcelable}). */
    @Nullable
    public static <T extends Parcelable> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        // A 0 flag gives null without calling the creator; any other flag lets the creator read
        // the value that follows.
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    /** Fails on unread data. */
    public static void enforceNoDataAvail(Parcel data) {
        // dataAvail counts the bytes left after the read position, so a larger reply than expected
        // throws here.
        int unread = data.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Unread parcel data: " + unread);
        }
    }

    public static boolean readBoolean(Parcel data) {
        // Any nonzero int reads as true, not just the 1 written by writeBoolean.
        return data.readInt() != 0;
    }

    public static void writeBoolean(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }

    public static void writeStrongInterface(Parcel data, @Nullable IInterface value) {
        // A null interface writes a null binder.
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a presence flag, then the value. */
    public static void writeParcelable(Parcel data, @Nullable Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            // Flags 0 are passed to writeToParcel, so the value is written with no extra write
            // flags.
            value.writeToParcel(data, 0);
        }
    }
}
