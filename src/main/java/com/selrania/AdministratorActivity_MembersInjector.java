/*
 * Injects an AdministratorActivity with DataService from one provider: the navigation drawer part
 * via NavigationDrawerInjector, then the activity's dataService field; create and the constructor
 * build the injector.
 */
package com.selrania;

import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdministratorActivity_MembersInjector
    implements MembersInjector<AdministratorActivity> {
  private final Provider<DataService> accountServiceProvider;

  public AdministratorActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    // Checked only when assertions are enabled.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<AdministratorActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new AdministratorActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(AdministratorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There are two separate get() calls, so the drawer and the activity share an instance only if
    // the provider returns the same one.
    NavigationDrawerInjector.injectDataService(instance, accountServiceProvider);
    instance.dataService = accountServiceProvider.get();
  }
}
