/*
 * Names the resource that a DataSource opens, by its URI alone.
 */
package d3;

import android.net.Uri;

/** What to read: the whole resource at {@link #uri}. */
public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
