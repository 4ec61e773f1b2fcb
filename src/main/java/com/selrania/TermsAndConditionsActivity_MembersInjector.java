/*
 * Fills a TermsAndConditionsActivity from one DataService provider: first through
 * NavigationDrawerInjector for the drawer base, then its own accountService field. Each field gets
 * its own provider call, so they need not share an instance.
 */
package com.selrania;

import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsActivity_MembersInjector
    implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<DataService> accountServiceProvider;

  public TermsAndConditionsActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new TermsAndConditionsActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The drawer base's field is set before the subclass's field.
    NavigationDrawerInjector.injectDataService(instance, accountServiceProvider);
    instance.accountService = accountServiceProvider.get();
  }
}
