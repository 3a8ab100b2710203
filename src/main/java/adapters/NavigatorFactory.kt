/*
 * Adapts an AppNavigator to the ActivityNavigator interface by forwarding each method to one
 * AppNavigator call with the same activity. The method names do not line up one to one, so the
 * routing is given only by the calls below, for example openSettings calls openDebug and
 * openSearch calls openStartScreenSettings.
 */
package adapters

import android.app.Activity
import android.net.Uri
import app.navigation2.AppNavigator
import app.ui.nav.ActivityNavigator
import ch.blick.news.news.container.ui.PageReference

class NavigatorFactory {

    fun createNavigator(navigator: AppNavigator): ActivityNavigator {
        return object : ActivityNavigator {
            override fun openLogin(activity: Activity) {
                navigator.openVersionUpgrade(activity)
            }

            override fun openSettings(activity: Activity) {
                navigator.openDebug(activity)
            }

            override fun openNotifications(activity: Activity) {
                navigator.openPushSettings(activity)
            }

            override fun openHome(activity: Activity) {
                navigator.openConfiguredUrl(activity)
            }

            override fun openUri(activity: Activity, uri: Uri) {
                navigator.openUri(activity, uri)
            }

            override fun openPage(activity: Activity, pageReference: PageReference?) {
                // A null pageReference is passed straight to openSplash; this adapter does not
                // check it.
                navigator.openSplash(activity, pageReference)
            }

            override fun openSearch(activity: Activity) {
                navigator.openStartScreenSettings(activity)
            }

            override fun shareToApp(
                activity: Activity,
                applicationPackageName: String,
                message: String,
            ) {
                navigator.shareApp(activity, applicationPackageName, message)
            }
        }
    }
}
