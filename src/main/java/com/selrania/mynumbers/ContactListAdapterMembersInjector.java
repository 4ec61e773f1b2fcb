/*
 * Fills ContactListAdapter's repository field from a Dagger DataService provider; the adapter's
 * constructor triggers this through the application component's inject call.
 */
package com.selrania.mynumbers;

import com.client.api.service.DataService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListAdapterMembersInjector implements MembersInjector<ContactListAdapter> {
  private final Provider<DataService> repositoryProvider;

  public ContactListAdapterMembersInjector(Provider<DataService> repositoryProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider fails
    // with a NullPointerException at injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ContactListAdapter> create(
      Provider<DataService> repositoryProvider) {
    return new ContactListAdapterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ContactListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
