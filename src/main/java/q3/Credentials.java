/*
 * Static factories for CredentialsClient. The overloads without options pass
 * CredentialsOptions.DEFAULT. The Activity and Context forms reach the matching CredentialsClient
 * constructors, which set up the exception converter differently. Every call makes a new client,
 * and none is cached.
 */
package q3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public class Credentials {
    public Credentials() {
    }

    @NonNull
    public static CredentialsClient getClient(@NonNull Activity activity) {
        return new CredentialsClient(activity, CredentialsOptions.DEFAULT);
    }

    @NonNull
    public static CredentialsClient getClient(@NonNull Activity activity, @NonNull CredentialsOptions options) {
        return new CredentialsClient(activity, options);
    }

    @NonNull
    public static CredentialsClient getClient(@NonNull Context context) {
        return new CredentialsClient(context, CredentialsOptions.DEFAULT);
    }

    @NonNull
    public static CredentialsClient getClient(@NonNull Context context, @NonNull CredentialsOptions options) {
        return new CredentialsClient(context, options);
    }
}
