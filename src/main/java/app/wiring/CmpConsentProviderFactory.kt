package app.wiring

import app.consent.OneTrustConsentWrapper
import app.widget4.CmpConsentProvider

class CmpConsentProviderFactory{
    /**
     * Exposes the OneTrust consent script through the widget-facing CmpConsentProvider interface.
     */
    fun createCmpConsentProvider(cmpConsentJsProvider: OneTrustConsentWrapper): CmpConsentProvider {
        return object : CmpConsentProvider {
            override fun observeOneClipScript(): String {
                return cmpConsentJsProvider.getConsentScript()
            }
        }
    }
}
