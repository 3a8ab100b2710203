/*
 * Builds a Dismissible that, when dismissed, accepts all consent through the given
 * CmpConsentManager.
 */
package adapters

import app.ui.nav.Dismissible
import consent2.CmpConsentManager

class CmpConsentFactory {

    fun createCmpConsentProvider(cmpRepository: CmpConsentManager): Dismissible {
        return object : Dismissible {
            override fun dismiss() {
                cmpRepository.acceptAll()
            }
        }
    }
}
