package app.wiring

import app.consent.OneTrustConsentWrapper
import app.widget4.WidgetIdentity

class CmpConsentProviderFactory{
    /**
     * Exposes the OneTrust consent script through the widget-facing WidgetIdentity interface.
     */
    fun createCmpConsentProvider(cmpConsentJsProvider: OneTrustConsentWrapper): WidgetIdentity {
        return object : WidgetIdentity {
            override fun getIdentifier(): String {
                return cmpConsentJsProvider.consentScript
            }
        }
    }
}
