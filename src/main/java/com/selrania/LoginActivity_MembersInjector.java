/*
 * Fills LoginActivity's accountService field from the provider it was built with, asking the
 * provider once for each injection.
 */
package com.selrania;

import com.client.api.service.DataService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<DataService> accountServiceProvider;

  public LoginActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new LoginActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it.
    instance.accountService = accountServiceProvider.get();
  }
}
