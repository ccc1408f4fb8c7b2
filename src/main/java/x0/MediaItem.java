/*
 * Holds an optional manifest URI in an immutable item made through its Builder. A null URI leaves
 * location null, so readers must check location before reading its uri. buildUpon copies the URI
 * back into a new builder, so a changed copy can be made while the original stays as it is.
 */
package x0;

import android.net.Uri;

import androidx.annotation.Nullable;

/** An immutable media item: what to download, named by its manifest URI. */
public final class MediaItem {

    /** The manifest location, or null when the item has no URI. */
    @Nullable public final Location location;

    private MediaItem(@Nullable Location d) {
        this.location = d;
    }

    /** Returns a builder filled from this item. */
    public Builder buildUpon() {
        return new Builder().setUri(location == null ? null : location.uri);
    }

    public static final class Builder {

        @Nullable private Uri uri;

        /** Sets the manifest URI. */
        public Builder setUri(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }

        /** Builds the item. */
        public MediaItem build() {
            // Each build makes a new Location, so two items built from one builder share the Uri
            // but not the Location object.
            return new MediaItem(uri == null ? null : new Location(uri));
        }
    }

    public static final class Location {

        /** The manifest URI. */
        public final Uri uri;

        private Location(Uri uri) {
            this.uri = uri;
        }
    }
}
