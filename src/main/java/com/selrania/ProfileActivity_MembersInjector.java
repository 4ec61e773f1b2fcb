/*
 * Fills a ProfileActivity from one DataService provider: first the drawer base's field through
 * NavigationDrawerInjector, then its own accountService. The provider is asked once for each
 * field, so the two may hold different instances.
 */
package com.selrania;

import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector
    implements MembersInjector<ProfileActivity> {
  private final Provider<DataService> accountServiceProvider;

  public ProfileActivity_MembersInjector(
      Provider<DataService> accountServiceProvider) {
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<DataService> accountServiceProvider) {
    return new ProfileActivity_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled first, then the subclass's own field.
    NavigationDrawerInjector.injectDataService(instance, accountServiceProvider);
    instance.accountService = accountServiceProvider.get();
  }
}
