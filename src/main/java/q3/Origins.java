/*
 * Fixed origin strings for several sign-in providers, plus a lookup from an Account's type to an
 * origin.
 */
package q3;

import android.accounts.Account;

import androidx.annotation.NonNull;

import internal.Preconditions;

import androidx.annotation.Nullable;

@Deprecated
public final class Origins {
    @NonNull
    public static final String FACEBOOK = "https://www.facebook.com";
    @NonNull
    public static final String GOOGLE = "https://accounts.google.com";
    @NonNull
    public static final String LINKEDIN = "https://www.linkedin.com";
    @NonNull
    public static final String LIVE = "https://login.live.com";
    @NonNull
    public static final String PAYPAL = "https://www.paypal.com";
    @NonNull
    public static final String TWITTER = "https://twitter.com";
    @NonNull
    public static final String YAHOO = "https://login.yahoo.com";

    @Nullable
    public static final String getOriginForAccount(@NonNull Account account) {
        Preconditions.checkNotNull(account, "account cannot be null");
        // Only two account types are matched, and any other type, including null, returns null.
        // The two results repeat the values of constants above as literals, so editing a constant
        // does not change what this method returns.
        return "com.google".equals(account.type) ? "https://accounts.google.com" : ("com.facebook.auth.login".equals(account.type) ? "https://www.facebook.com" : null);
    }
}
