/*
 * Value object of a name and a version. Two features are equal only when both match, and hashCode
 * combines the same two fields so that it agrees with equals.
 */
package com.google.android.gms.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/** A named and versioned feature of a service. */
public final class Feature {

    private final String name;
    private final long version;

    public Feature(@NonNull String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) o;
        return version == other.version && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
