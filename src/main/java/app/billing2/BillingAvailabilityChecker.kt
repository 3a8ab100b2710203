package app.billing2

import gl0.v_2
import billing2.BillingManager
import storage.prefs.AppPreferences

internal class BillingAvailabilityChecker(
    private val preference: AppPreferences,
) {
    /**
     * A billing-disabled preference wins over asking the billing client; a null preference falls
     * through to the client.
     */
    fun getBillingAvailability(googleBillingClient: BillingManager): v_2<Boolean> = when {
        preference.isBillingDisabled == true -> v_2.g(false)
        else -> googleBillingClient.isProductDetailsSupported()
    }
}
