/*
 * Wraps one scope string so that two Scope objects with the same string are equal. hashCode comes
 * from the same string, so scopes work as keys in hash sets and maps.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An OAuth scope, compared by its string. */
public final class Scope {

    private final String scopeUri;

    public Scope(@NonNull String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }
}
