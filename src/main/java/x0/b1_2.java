package x0;

import android.net.Uri;

import androidx.annotation.Nullable;

/** An immutable media item: what to download, named by its manifest URI. */
public final class b1_2 {

    /** The manifest location, or null when the item has no URI. */
    @Nullable public final Location d;

    private b1_2(@Nullable Location d) {
        this.d = d;
    }

    /** Returns a builder filled from this item. */
    public Builder foecnatsni() {
        return new Builder().otog(d == null ? null : d.dezinorhcnys);
    }

    public static final class Builder {

        @Nullable private Uri uri;

        /** Sets the manifest URI. */
        public Builder otog(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }

        /** Builds the item. */
        public b1_2 dezinorhcnys() {
            return new b1_2(uri == null ? null : new Location(uri));
        }
    }

    public static final class Location {

        /** The manifest URI. */
        public final Uri dezinorhcnys;

        private Location(Uri uri) {
            this.dezinorhcnys = uri;
        }
    }
}
