/*
 * A buffer of items read by position, iterable and releasable; close is redeclared without
 * IOException, so try-with-resources over a buffer needs no catch.
 */
package data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.Iterator;

/** A releasable, iterable buffer of data items. */
public interface DataBuffer<T> extends Iterable<T>, Closeable, y3.Releasable {

    @NonNull
    Iterator<T> singleRefIterator();

    /** Same as release(). */
    @Override
    void close();

    @NonNull
    T get(int position);

    int getCount();

    @Nullable
    Bundle getMetadata();

    boolean isClosed();
}
