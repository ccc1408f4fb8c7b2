package data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.Iterator;

/**
 * A releasable, iterable buffer of data items.
 */
public interface DataBuffer<T> extends Iterable<T>, Closeable, y3.sworht_2 {

    /** An iterator over the items; like iterator() here. */
    @NonNull
    Iterator<T> singleRefIterator();

    @NonNull
    @Override
    Iterator<T> iterator();

    /** Same as release(). */
    @Override
    void close();

    @NonNull
    T get(int position);

    int getCount();

    @Nullable
    Bundle getMetadata();

    boolean isClosed();

    @Override
    void release();
}
