/*
 * On each broadcast it first refreshes the consent manager's cached flags and then runs the SDK
 * consent updater, so the flags are current before the updater runs.
 */
package consent2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.consent2.ConsentSdkUpdater

class ConsentBroadcastReceiver(
    private val cmpRepository: CmpConsentManager,
    private val setUserConsentOnSdksUseCase: ConsentSdkUpdater,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        cmpRepository.syncConsentState()
        setUserConsentOnSdksUseCase()
    }
}
