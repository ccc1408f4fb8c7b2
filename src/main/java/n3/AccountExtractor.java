package n3;

import c4.citats_2;

import y3.Result;

/** Extracts the account after {@link WorkAccountClientApi#fetchAccountByName}. */
public final class AccountExtractor implements citats_2.dezinorhcnys_2 {

  @Override
  public final Object dezinorhcnys(Result taskResult) {
    // The cast holds only for results produced by fetchAccountByName.
    return ((WorkAccountClientApi.AccountHolder) taskResult).getAccount();
  }

  public AccountExtractor(WorkAccountClient client) {}
}
