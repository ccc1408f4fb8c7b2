/*
 * Turns a completed account lookup result into the account it holds.
 */
package n3;

import c4.PendingResultTasks;

import y3.Result;

/** Extracts the account after {@link WorkAccountClientApi#fetchAccountByName}. */
public final class AccountExtractor implements PendingResultTasks.ResultConverter {

  @Override
  public final Object convert(Result taskResult) {
    // The cast assumes each result passed in is an AccountHolder.
    return ((WorkAccountClientApi.AccountHolder) taskResult).getAccount();
  }

  public AccountExtractor(WorkAccountClient client) {}
}
