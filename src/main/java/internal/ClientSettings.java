/*
 * Carries the account, the required scopes, the per-API optional scopes, the sign-in mode and the
 * sign-in options shared by the clients of one GoogleApiClient. forAccount builds a minimal
 * instance for a client built on its own. The class has getters only and no setters.
 */
package internal;

import android.accounts.Account;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import signin.SignInOptions;
import y3.Api;

/** Settings shared by every client that one GoogleApiClient builds. */
public final class ClientSettings {
    @Nullable private final Account account;
    private final Set<Scope> requiredScopes;
    /**
     * Stored as passed in, without the unmodifiable wrapper that requiredScopes gets.
     */
    private final Map<Api<?>, OptionalApiSettings> optionalApiSettings;
    private final int signInMode;
    @Nullable private final SignInOptions signInOptions;

    public ClientSettings(
            @Nullable Account account,
            @NonNull Set<Scope> requiredScopes,
            @NonNull Map<Api<?>, OptionalApiSettings> optionalApiSettings,
            int signInMode,
            @Nullable View viewForPopups,
            @NonNull String realClientPackageName,
            @NonNull String realClientClassName,
            @Nullable SignInOptions signInOptions,
            boolean unused) {
        this.account = account;
        // The unmodifiable view blocks changes made through getRequiredScopes, while changes to
        // the caller's own set still show through.
        this.requiredScopes = Collections.unmodifiableSet(requiredScopes);
        this.optionalApiSettings = optionalApiSettings;
        this.signInMode = signInMode;
        this.signInOptions = signInOptions;
    }

    /** For a client built outside a GoogleApiClient. */
    @NonNull
    public static ClientSettings forAccount(@Nullable Account account, @NonNull String packageName) {
        // Uses no scopes, no optional APIs, sign-in mode 0 and SignInOptions.DEFAULT, and passes
        // packageName as both the package name and the class name.
        return new ClientSettings(account, Collections.emptySet(), Collections.emptyMap(), 0, null, packageName,
                packageName, SignInOptions.DEFAULT, false);
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    @NonNull
    public Set<Scope> getRequiredScopes() {
        return requiredScopes;
    }

    @NonNull
    public Map<Api<?>, OptionalApiSettings> getOptionalApiSettings() {
        return optionalApiSettings;
    }

    public int getSignInMode() {
        return signInMode;
    }

    @Nullable
    public SignInOptions getSignInOptions() {
        return signInOptions;
    }
}
