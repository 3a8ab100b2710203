/*
 * Adapts the consent manager to the SubscriptionState interface: the boolean check reports whether
 * all consent has been given, and the observable forwards the web view consent stream unchanged.
 */
package app.wiring

import app.widget4.SubscriptionState
import consent2.CmpConsentManager
import io.reactivex.rxjava3.core.Observable

class CmpStateProviderFactory {

    fun createCmpStateProvider(cmpRepository: CmpConsentManager): SubscriptionState {
        return object : SubscriptionState {
            override fun isSubscriptionRequired(): Boolean {
                return cmpRepository.isAllConsentGiven()
            }

            override fun observeSubscription(): Observable<Boolean> {
                return cmpRepository.getWebViewConsentGivenStream()
            }
        }
    }
}
