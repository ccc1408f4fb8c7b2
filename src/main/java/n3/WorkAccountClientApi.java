package n3;

import android.accounts.Account;

import androidx.annotation.NonNull;

import y3.Result;
import y3.GoogleApiClient;
import y3.PendingResult;

@Deprecated
public interface WorkAccountClientApi {
  /**
   * A {@link Result} that holds the {@link Account} that is returned from a call to
   * {@link #fetchAccountByName}.
   */
  @Deprecated
  interface AccountHolder extends Result {

    /** Returns the {@link Account}. */
    @NonNull
    Account getAccount();
  }

  /**
   * Returns nothing, unlike fetchAccounts, which returns a pending result for the same arguments.
   */
  @Deprecated
  void setAccountsEnabled(@NonNull GoogleApiClient client, boolean enabled);

  @Deprecated
  @NonNull
  PendingResult<Result> fetchAccounts(@NonNull GoogleApiClient client, boolean enabled);

  @Deprecated
  @NonNull
  PendingResult<Result> removeAccount(
      @NonNull GoogleApiClient client,
      @NonNull Account account);

  /**
   * Read the Account from the AccountHolder in the result.
   */
  @Deprecated
  @NonNull
  PendingResult<AccountHolder> fetchAccountByName(@NonNull GoogleApiClient client, @NonNull String name);
}
