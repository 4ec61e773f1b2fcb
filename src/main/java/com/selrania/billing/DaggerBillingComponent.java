package com.selrania.billing;

import com.core.analytics.AnalyticsFactory;
import com.core.server.api.ServerServiceFactory;
import com.core.server.module.ServiceModule;

/**
 * The billing component: injects BillingManager's clients.
 */
public final class DaggerBillingComponent implements BillingInjector {
  private final Builder builder;

  private DaggerBillingComponent(Builder builder) {
    this.builder = builder;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BillingManager billingManager) {
    billingManager.billingClient = builder.serviceModule.provideDataService();
    billingManager.purchaseRepository = builder.serverServiceFactory.provideServerService();
    billingManager.analyticsProvider = builder.analyticsFactory.provideAnalyticsTracker();
  }

  public static final class Builder {
    private AnalyticsFactory analyticsFactory;
    private ServiceModule serviceModule;
    private ServerServiceFactory serverServiceFactory;

    private Builder() {
    }

    public Builder analyticsFactory(AnalyticsFactory analyticsFactory) {
      this.analyticsFactory = analyticsFactory;
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder serverServiceFactory(ServerServiceFactory serverServiceFactory) {
      this.serverServiceFactory = serverServiceFactory;
      return this;
    }

    public BillingInjector build() {
      return new DaggerBillingComponent(this);
    }
  }
}
