package com.selrania.mynumbers;

import com.client.data.api.ServerApi;
import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the navigation drawer's repository first, then the activity's own numbersApi.
 */
public final class MyNumbersActivityMembersInjector implements MembersInjector<MyNumbersActivity> {
  private final Provider<DataService> repositoryProvider;

  private final Provider<ServerApi> helperProvider;

  public MyNumbersActivityMembersInjector(
      Provider<DataService> repositoryProvider, Provider<ServerApi> helperProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails only when get() is called.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MyNumbersActivity> create(
      Provider<DataService> repositoryProvider, Provider<ServerApi> helperProvider) {
    return new MyNumbersActivityMembersInjector(repositoryProvider, helperProvider);
  }

  @Override
  public void injectMembers(MyNumbersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Drawer fields come from NavigationDrawerInjector, so a change to the drawer's fields is
    // picked up here without edits.
    NavigationDrawerInjector.injectDataService(instance, repositoryProvider);
    instance.numbersApi = helperProvider.get();
  }
}
