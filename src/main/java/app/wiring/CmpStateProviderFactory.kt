package app.wiring

import app.widget4.CmpStateProvider
import consent2.CmpConsentManager
import io.reactivex.rxjava3.core.Observable

class CmpStateProviderFactory {

    fun createCmpStateProvider(cmpRepository: CmpConsentManager): CmpStateProvider {
        // Adapts CmpConsentManager to the widget interface, so widgets do not depend on the
        // consent module.
        return object : CmpStateProvider {
            override fun isConsentChoicesActiv(): Boolean {
                return cmpRepository.isAllConsentGiven()
            }

            /**
             * Emits whether consent was given within the web view.
             */
            override fun observeConsentDone(): Observable<Boolean> {
                return cmpRepository.getWebViewConsentGivenStream()
            }
        }
    }
}
