/*
 * Holds one API's extra scopes behind an unmodifiable view, so code holding the public field
 * cannot change the set through it.
 */
package internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/** The extra scopes requested for one API. */
public final class OptionalApiSettings {
    public final Set<Scope> scopes;

    public OptionalApiSettings(@NonNull Set<Scope> scopes) {
        this.scopes = Collections.unmodifiableSet(scopes);
    }
}
