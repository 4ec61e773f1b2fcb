/*
 * Injects AccountRecoveryActivity's accountService field from a DataService provider; create or
 * the constructor builds the injector, and injectMembers fills one activity instance per call.
 */
package com.selrania;

import com.client.api.service.DataService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRecoveryActivity_MembersInjector
    implements MembersInjector<AccountRecoveryActivity> {
  private final Provider<DataService> accountServiceProvider;

  public AccountRecoveryActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<AccountRecoveryActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new AccountRecoveryActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(AccountRecoveryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() afresh, so whether activities share a DataService depends on the
    // provider.
    instance.accountService = accountServiceProvider.get();
  }
}
