/*
 * Builds a Dagger component from the given Context during construction and injects this object's
 * three lateinit fields: a data service, a server API and an analytics tracker. Those fields are
 * therefore set by the time the constructor returns.
 */
package com.selrania.billing

import android.content.Context
import com.core.analytics.AnalyticsFactory
import com.core.analytics.AnalyticsTracker
import com.client.api.service.DataService
import com.client.data.api.ServerApi
import com.core.server.api.ServerServiceFactory
import com.core.server.module.ServiceModule
import javax.inject.Inject

class BillingManager(private val context: Context) {

    init {
        val analyticsFactory = AnalyticsFactory(context)
        val serviceModule = ServiceModule(context)
        val serverServiceFactory = ServerServiceFactory()
        val billingComponent = DaggerBillingComponent.builder()
                .analyticsFactory(analyticsFactory)
                .serviceModule(serviceModule)
                .serverServiceFactory(serverServiceFactory)
                .build()
        billingComponent.inject(this)
    }

    /**
     * These fields have no initializers, so declaring them after the init block does not undo what
     * inject(this) assigned.
     */
    @Inject
    lateinit var billingClient: DataService

    @Inject
    lateinit var purchaseRepository: ServerApi

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker
}
