/*
 * Injects an AddNumberActivity with DataService from one provider: first the navigation drawer's
 * part through NavigationDrawerInjector, then the activity's own accountService field.
 */
package com.selrania;

import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNumberActivity_MembersInjector
    implements MembersInjector<AddNumberActivity> {
  private final Provider<DataService> accountServiceProvider;

  public AddNumberActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    // Runs only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException on first injection.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<AddNumberActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new AddNumberActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(AddNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The drawer gets its value through its own get() call on the provider, and the next line
    // makes a second one.
    NavigationDrawerInjector.injectDataService(instance, accountServiceProvider);
    instance.accountService = accountServiceProvider.get();
  }
}
