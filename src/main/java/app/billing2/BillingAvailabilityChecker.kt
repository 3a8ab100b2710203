/*
 * Reports whether billing can be used: a preference flag equal to true forces false (null counts
 * as not disabled), otherwise the billing manager's product-details support decides.
 */
package app.billing2

import io.reactivex.rxjava3.core.Single
import billing2.BillingManager
import storage.prefs.AppPreferences

class BillingAvailabilityChecker(
    private val preference: AppPreferences,
) {
    fun getBillingAvailability(googleBillingClient: BillingManager): Single<Boolean> = when {
        preference.isBillingDisabled == true -> Single.just(false)
        else -> googleBillingClient.isProductDetailsSupported()
    }
}
