/*
 * Fills RegisterActivity's accountService field from the provider it holds, with one get per
 * injection.
 */
package com.selrania;

import com.client.api.service.DataService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
    implements MembersInjector<RegisterActivity> {
  private final Provider<DataService> accountServiceProvider;

  public RegisterActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces at
    // injectMembers.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new RegisterActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A package-private field, which this class can reach because it sits in the same package.
    instance.accountService = accountServiceProvider.get();
  }
}
