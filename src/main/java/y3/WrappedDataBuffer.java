package y3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Iterator;

import annotation.KeepForSdk;
import data.AbstractDataBuffer;
import data.DataBuffer;
import androidx.annotation.Nullable;

/**
 * Response that wraps a data buffer and forwards all data buffer calls to it.
 *
 * @param <T> Data type in this DataBuffer
 * @param <R> Raw data type in the DataBuffer being wrapped
 */
@KeepForSdk
public class WrappedDataBuffer<T, R extends AbstractDataBuffer<T> & Result>
        extends Response<R> implements DataBuffer<T> {
    /**
     * @param dataBuffer The DataBuffer to be wrapped
     */
    @KeepForSdk
    public WrappedDataBuffer(@NonNull R dataBuffer) {
        // Every method below casts getResult() to AbstractDataBuffer and forwards the call to it.
        super(dataBuffer);
    }

    /**
     * Leaves the wrapped buffer to getResult(), which the delegating methods rely on.
     */
    @KeepForSdk
    public WrappedDataBuffer() {
    }

    @Override
    @NonNull
    public final Iterator<T> singleRefIterator() {
        return ((AbstractDataBuffer) getResult()).singleRefIterator();
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        return ((AbstractDataBuffer) getResult()).iterator();
    }

    /**
     * Closing or releasing the wrapper closes or releases the wrapped buffer itself.
     */
    @Override
    public final void close() {
        ((AbstractDataBuffer) getResult()).close();
    }

    @Override
    @NonNull
    public final T get(int i) {
        // The index is passed through without a range check.
        return (T) ((AbstractDataBuffer) getResult()).get(i);
    }

    @Override
    public final int getCount() {
        return ((AbstractDataBuffer) getResult()).getCount();
    }

    @Override
    @Nullable
    public final Bundle getMetadata() {
        return ((AbstractDataBuffer) getResult()).getMetadata();
    }

    @Override
    public final boolean isClosed() {
        return ((AbstractDataBuffer) getResult()).isClosed();
    }

    @Override
    public final void release() {
        ((AbstractDataBuffer) getResult()).release();
    }
}
