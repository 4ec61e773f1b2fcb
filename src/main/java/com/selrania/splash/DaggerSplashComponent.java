package com.selrania.splash;

import com.core.analytics.AnalyticsFactory;
import com.core.license.LicenseFactory;
import com.core.server.api.ServerServiceFactory;

/**
 * The splash component: injects the server, analytics and licence clients of SplashActivity.
 */
public final class DaggerSplashComponent {
  private final Builder builder;

  private DaggerSplashComponent(Builder builder) {
    this.builder = builder;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(SplashActivity activity) {
    activity.setRxServerService(builder.serverServiceFactory.provideServerService());
    activity.setAnalyticsProvider(builder.analyticsFactory.provideAnalyticsTracker());
    activity.setLicenseProvider(builder.licenseFactory.provideLicenseChecker());
  }

  public static final class Builder {
    private AnalyticsFactory analyticsFactory;
    private ServerServiceFactory serverServiceFactory;
    private LicenseFactory licenseFactory;

    private Builder() {
    }

    public Builder analyticsFactory(AnalyticsFactory analyticsFactory) {
      this.analyticsFactory = analyticsFactory;
      return this;
    }

    public Builder serverServiceFactory(ServerServiceFactory serverServiceFactory) {
      this.serverServiceFactory = serverServiceFactory;
      return this;
    }

    public Builder licenseFactory(LicenseFactory licenseFactory) {
      this.licenseFactory = licenseFactory;
      return this;
    }

    public DaggerSplashComponent build() {
      return new DaggerSplashComponent(this);
    }
  }
}
