/*
 * Sets the injected members of MyNumbersActivity from two providers: the DataService provider goes
 * to NavigationDrawerInjector, and a ServerApi is stored in numbersApi.
 */
package com.selrania.mynumbers;

import com.client.data.api.ServerApi;
import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNumbersActivityMembersInjector implements MembersInjector<MyNumbersActivity> {
  private final Provider<DataService> repositoryProvider;

  private final Provider<ServerApi> serverApiProvider;

  public MyNumbersActivityMembersInjector(
      Provider<DataService> repositoryProvider, Provider<ServerApi> serverApiProvider) {
    // These asserts check only when Java assertions are enabled, so a null provider may instead
    // fail inside injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<MyNumbersActivity> create(
      Provider<DataService> repositoryProvider, Provider<ServerApi> serverApiProvider) {
    return new MyNumbersActivityMembersInjector(repositoryProvider, serverApiProvider);
  }

  @Override
  public void injectMembers(MyNumbersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // NavigationDrawerInjector receives the provider itself, not an instance, and runs before
    // numbersApi is set; a null instance has already been rejected above.
    NavigationDrawerInjector.injectDataService(instance, repositoryProvider);
    instance.numbersApi = serverApiProvider.get();
  }
}
