/*
 * Sets SystemStatusActivity's injected members from two providers: the DataService provider is
 * handed to NavigationDrawerInjector, and a ServerApi instance is stored in service, which
 * loadNews uses.
 */
package com.selrania.news;

import com.client.data.api.ServerApi;
import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemStatusActivityMembersInjector implements MembersInjector<SystemStatusActivity> {
  private final Provider<DataService> repositoryProvider;

  private final Provider<ServerApi> serverApiProvider;

  public SystemStatusActivityMembersInjector(
      Provider<DataService> repositoryProvider, Provider<ServerApi> serverApiProvider) {
    // The asserts check only when Java assertions are enabled, so a null provider may fail later
    // inside injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<SystemStatusActivity> create(
      Provider<DataService> repositoryProvider, Provider<ServerApi> serverApiProvider) {
    return new SystemStatusActivityMembersInjector(repositoryProvider, serverApiProvider);
  }

  @Override
  public void injectMembers(SystemStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs during the activity's onCreate inject call, before onResume can start a load.
    NavigationDrawerInjector.injectDataService(instance, repositoryProvider);
    instance.service = serverApiProvider.get();
  }
}
