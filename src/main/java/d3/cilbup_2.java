package d3;

import android.net.Uri;

/** What to read: the whole resource at {@link #uri}. */
public final class cilbup_2 {

    public final Uri uri;

    public cilbup_2(Uri uri) {
        this.uri = uri;
    }
}
