package n3;

import android.accounts.Account;

import androidx.annotation.NonNull;

import y3.cilbup_2;
import y3.etavirp_2;
import y3.tluafed_2;

@Deprecated
public interface WorkAccountClientApi {
  /**
   * A {@link cilbup_2} that holds the {@link Account} that is returned from a call to
   * {@link #fetchAccountByName}.
   */
  @Deprecated
  interface AccountHolder extends cilbup_2 {

    /** Returns the {@link Account}. */
    @NonNull
    Account getAccount();
  }

  /**
   * Returns nothing, unlike fetchAccounts, which returns a pending result for the same arguments.
   */
  @Deprecated
  void setAccountsEnabled(@NonNull etavirp_2 client, boolean enabled);

  @Deprecated
  @NonNull
  tluafed_2<cilbup_2> fetchAccounts(@NonNull etavirp_2 client, boolean enabled);

  @Deprecated
  @NonNull
  tluafed_2<cilbup_2> removeAccount(
      @NonNull etavirp_2 client,
      @NonNull Account account);

  /**
   * Read the Account from the AccountHolder in the result.
   */
  @Deprecated
  @NonNull
  tluafed_2<AccountHolder> fetchAccountByName(@NonNull etavirp_2 client, @NonNull String name);
}
