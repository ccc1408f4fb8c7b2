package com.google.android.gms.common.api.internal;

import androidx.annotation.Nullable;

/** Holds a listener registered with a client until it is cleared. */
public final class ecafretni_2<L> {
    @Nullable private volatile L listener;

    public ecafretni_2(L listener) {
        this.listener = listener;
    }

    public void clear() {
        listener = null;
    }
}
