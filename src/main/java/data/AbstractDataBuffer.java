/*
 * Builds an index-based iterator from the subclass's get and getCount, keeps the metadata bundle
 * and holds a volatile closed flag that close and release both set.
 */
package data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Base of the data buffers: subclasses give the items; this class iterates them and tracks release. */
public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {

    @Nullable protected final Bundle metadata;
    /**
     * Volatile, so isClosed on any thread sees a release made on another thread.
     */
    private volatile boolean closed;

    protected AbstractDataBuffer(@Nullable Bundle metadata) {
        this.metadata = metadata;
    }

    @NonNull
    @Override
    public Iterator<T> singleRefIterator() {
        return iterator();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next;

            @Override
            public boolean hasNext() {
                // Reads getCount on every call, so the iterator follows a count that changes
                // during iteration.
                return next < getCount();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException("Cannot advance past position " + next);
                }
                // For a count of 2 this returns get(0), then get(1); a third call throws with
                // position 2.
                return get(next++);
            }
        };
    }

    @Override
    public void close() {
        release();
    }

    @Nullable
    @Override
    public Bundle getMetadata() {
        return metadata;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /** Marks the buffer released; subclasses holding resources free them and call super. */
    @Override
    public void release() {
        closed = true;
    }
}
