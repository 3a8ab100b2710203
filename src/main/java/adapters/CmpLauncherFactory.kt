/*
 * Builds an ActivityResultHandler whose handleResult opens the OneTrust preference center on the
 * activity it receives, using the manager captured at creation.
 */
package adapters

import androidx.fragment.app.FragmentActivity
import app.ui.nav.ActivityResultHandler
import consent.onetrust.OneTrustConsentManager

class CmpLauncherFactory {

    fun createCmpLauncher(cmpUiLauncher: OneTrustConsentManager): ActivityResultHandler {
        return object : ActivityResultHandler {
            override fun handleResult(activity: FragmentActivity) {
                cmpUiLauncher.showPreferenceCenter(activity)
            }
        }
    }
}
