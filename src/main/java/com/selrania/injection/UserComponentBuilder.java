package com.selrania.injection;

import com.client.api.context.ContextModule;
import com.client.api.network.ApiModule;
import com.client.api.service.DataService;
import com.client.app.AppModule;
import com.client.data.api.ServerApi;
import com.selrania.UpdateInitialConfigService;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.mynumbers.MyNumbersActivityMembersInjector;
import com.selrania.navigation.NavigationDrawerInjector;
import com.selrania.news.SystemStatusActivity;
import com.selrania.news.SystemStatusActivityMembersInjector;
import com.selrania.results.ResultActivity;

import javax.inject.Provider;

/**
 * The user component: injects the screens that read the server through the ApiModule's clients.
 */
public final class UserComponentBuilder implements ScreenInjector {
  private final Provider<DataService> dataServiceProvider;

  private final Provider<ServerApi> serverApiProvider;

  private UserComponentBuilder(Builder builder) {
    final ApiModule apiModule = builder.apiModule;
    this.dataServiceProvider = apiModule::provideDataService;
    this.serverApiProvider = apiModule::provideServerApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UpdateInitialConfigService updateInitialConfigService) {
    updateInitialConfigService.serverApi = serverApiProvider.get();
  }

  @Override
  public void inject(MyNumbersActivity myNumbersActivity) {
    MyNumbersActivityMembersInjector.create(dataServiceProvider, serverApiProvider).injectMembers(myNumbersActivity);
  }

  @Override
  public void inject(SystemStatusActivity systemStatusActivity) {
    SystemStatusActivityMembersInjector.create(dataServiceProvider, serverApiProvider).injectMembers(systemStatusActivity);
  }

  @Override
  public void inject(ResultActivity resultActivity) {
    NavigationDrawerInjector.injectDataService(resultActivity, dataServiceProvider);
  }

  public static final class Builder {
    private ApiModule apiModule;
    private AppModule appModule;
    private ContextModule contextModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = apiModule;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    public ScreenInjector build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentBuilder(this);
    }
  }
}
