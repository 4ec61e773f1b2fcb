package com.selrania.injection;

import com.client.api.context.ContextModule;
import com.client.api.service.DataService;
import com.client.app.AppModule;
import com.selrania.AccountRecoveryActivity;
import com.selrania.AccountRecoveryActivity_MembersInjector;
import com.selrania.AddNumberActivity;
import com.selrania.AddNumberActivity_MembersInjector;
import com.selrania.AdministratorActivity;
import com.selrania.AdministratorActivity_MembersInjector;
import com.selrania.ChangePasswordActivity;
import com.selrania.LoginActivity;
import com.selrania.LoginActivity_MembersInjector;
import com.selrania.ProfileActivity;
import com.selrania.ProfileActivity_MembersInjector;
import com.selrania.RegisterActivity;
import com.selrania.RegisterActivity_MembersInjector;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.TermsAndConditionsActivity_MembersInjector;
import com.selrania.mynumbers.ContactListAdapter;
import com.selrania.mynumbers.ContactListAdapterMembersInjector;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationDrawerInjector;
import com.selrania.notifications.MyFirebaseInstanceIDService;
import com.selrania.results.ResultsListFragment;

import javax.inject.Provider;

/**
 * The application component: injects the account screens with the AppModule's DataService.
 */
public final class AppComponentBuilder implements ComponentInjector {
  private final Provider<DataService> dataServiceProvider;

  private AppComponentBuilder(Builder builder) {
    final AppModule appModule = builder.appModule;
    this.dataServiceProvider = appModule::provideDataService;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    LoginActivity_MembersInjector.create(dataServiceProvider).injectMembers(loginActivity);
  }

  @Override
  public void inject(AdministratorActivity administratorActivity) {
    AdministratorActivity_MembersInjector.create(dataServiceProvider).injectMembers(administratorActivity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    ProfileActivity_MembersInjector.create(dataServiceProvider).injectMembers(activity);
  }

  @Override
  public void inject(TermsAndConditionsActivity activity) {
    TermsAndConditionsActivity_MembersInjector.create(dataServiceProvider).injectMembers(activity);
  }

  @Override
  public void inject(NavigationDrawerActivity activity) {
    NavigationDrawerInjector.injectDataService(activity, dataServiceProvider);
  }

  @Override
  public void inject(ContactListAdapter contactListAdapter) {
    ContactListAdapterMembersInjector.create(dataServiceProvider).injectMembers(contactListAdapter);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    changePasswordActivity.accountService = dataServiceProvider.get();
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    RegisterActivity_MembersInjector.create(dataServiceProvider).injectMembers(registerActivity);
  }

  @Override
  public void inject(AccountRecoveryActivity accountRecoveryActivity) {
    AccountRecoveryActivity_MembersInjector.create(dataServiceProvider).injectMembers(accountRecoveryActivity);
  }

  @Override
  public void inject(AddNumberActivity addNumberActivity) {
    AddNumberActivity_MembersInjector.create(dataServiceProvider).injectMembers(addNumberActivity);
  }

  @Override
  public void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    myFirebaseInstanceIDService.dataService = dataServiceProvider.get();
  }

  @Override
  public void inject(ResultsListFragment resultsListFragment) {
    resultsListFragment.dataService = dataServiceProvider.get();
  }

  public static final class Builder {
    private ContextModule contextModule;
    private AppModule appModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public ComponentInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentBuilder(this);
    }
  }
}
