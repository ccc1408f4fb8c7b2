/*
 * Immutable holder of a possibly null Account, built from the client settings or from a sign-in
 * response and passed to getRemoteService.
 */
package commoninternal;

import android.accounts.Account;

import androidx.annotation.Nullable;

/** Gives a client the account it acts for; null means no account. */
public final class AccountAccessor {
    @Nullable private final Account account;

    public AccountAccessor(@Nullable Account account) {
        this.account = account;
    }

    @Nullable
    public Account getAccount() {
        return account;
    }
}
