/*
 * Exposes Work Account operations as Tasks. Each call goes to a WorkAccountApiImpl that gets this
 * client's GoogleApiClient view, and the returned PendingResult is converted into a Task.
 */
package n3;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.auth.WorkAccountApiImpl;

import c4.PendingResultTasks;

import tasks.Task;

public class WorkAccountClient extends y3.GoogleApi<y3.Api.ApiOptions.NoOptions> {

  public final WorkAccountClientApi clientApi;

  public WorkAccountClient(@NonNull Context context) {
    super(context, WorkAccount.workAccountApi, y3.Api.ApiOptions.NO_OPTIONS, y3.GoogleApi.Settings.DEFAULT_SETTINGS);
    this.clientApi = new WorkAccountApiImpl();
  }

  public WorkAccountClient(@NonNull Activity activity) {
    super(activity, WorkAccount.workAccountApi, y3.Api.ApiOptions.NO_OPTIONS, y3.GoogleApi.Settings.DEFAULT_SETTINGS);
    this.clientApi = new WorkAccountApiImpl();
  }

  @NonNull
  public Task<Account> getAccountByName(@NonNull String name) {
    // AccountExtractor takes the Account out of the AccountHolder result, so the Task completes
    // with that account.
    return PendingResultTasks.toTask(clientApi.fetchAccountByName(asGoogleApiClient(), name), new AccountExtractor(this));
  }

  @NonNull
  public Task<Void> setAccountsEnabled(boolean enabled) {
    // Passes the flag through fetchAccounts. The Task completes with no value once the
    // PendingResult finishes.
    return PendingResultTasks.toVoidTask(clientApi.fetchAccounts(asGoogleApiClient(), enabled));
  }

  @NonNull
  public Task<Void> removeAccount(@NonNull Account account) {
    return PendingResultTasks.toVoidTask(clientApi.removeAccount(asGoogleApiClient(), account));
  }
}
