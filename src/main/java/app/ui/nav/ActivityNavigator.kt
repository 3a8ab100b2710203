/*
 * Declares navigation that starts from an Activity. Every call takes the Activity to navigate
 * from, and openPage also accepts a null page reference, so implementations must handle null.
 */
package app.ui.nav

import android.app.Activity
import android.net.Uri
import ch.blick.news.news.container.ui.PageReference

interface ActivityNavigator {
    fun openPage(activity: Activity, pageReference: PageReference?)
    fun openHome(activity: Activity)
    fun openLogin(activity: Activity)
    fun openSettings(activity: Activity)
    fun openSearch(activity: Activity)
    fun openUri(activity: Activity, uri: Uri)
    fun shareToApp(activity: Activity, applicationPackageName: String, message: String)
    fun openNotifications(activity: Activity)
}
