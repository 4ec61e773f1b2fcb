package com.selrania.navigation;

import com.client.api.service.DataService;

import javax.inject.Provider;

/**
 * Sets the drawer's DataService for the injectors of the drawer screens.
 */
public final class NavigationDrawerInjector {
  private NavigationDrawerInjector() {
  }

  public static void injectDataService(NavigationDrawerActivity instance,
      Provider<DataService> dataServiceProvider) {
    instance.dataService = dataServiceProvider.get();
  }
}
