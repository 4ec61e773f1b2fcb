/*
 * Declares a single inject method that accepts a BillingManager, for a component to implement.
 */
package com.selrania.billing

interface BillingInjector {
    fun inject(billingManager: BillingManager)
}
