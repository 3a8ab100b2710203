/*
 * Starts app screens and external views from a given Activity. Each method builds an intent, from
 * a screen's factory, the share intent provider or a view action on a Uri, and hands it to
 * startActivitySafely. The share intent provider is resolved lazily through the Koin service
 * locator, so only shareApp triggers that lookup. openConfiguredUrl reads the website base url
 * from the build configuration and passes the parsed Uri through openUri.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import buildinfo.Configuration
import app.di.koin.KoinServiceLocator
import app.extensions.startActivitySafely
import ch.blick.news.debug.ui.DebugActivity
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity
import ch.blick.news.settings.startscreen.ui.SettingsStartScreenActivity
import ch.blick.news.ui.splash.SplashActivity
import ch.blick.news.ui.versionupgrade.VersionUpgradeActivity
import share.ShareIntentProvider
import timber.log.Timber

class AppNavigator(private val configuration: Configuration) {

    private val navigatorLazy: Lazy<ShareIntentProvider> =
        KoinServiceLocator.injectLazy(ShareIntentProvider::class.java)

    /**
     * The getter reads the Lazy on every access, so the locator lookup runs once and later
     * shareApp calls reuse the same provider.
     */
    private val navigator: ShareIntentProvider get() = navigatorLazy.value

    fun openSplash(activity: Activity, pageReference: PageReference?) {
        activity.startActivitySafely(SplashActivity.createIntent(activity, pageReference))
    }

    fun openDebug(activity: Activity) {
        activity.startActivitySafely(DebugActivity.getIntent(activity))
    }

    fun openConfiguredUrl(activity: Activity) {
        val url = configuration.url.websiteBaseUrl
        // Uri.parse throws a NullPointerException when the configured url is missing.
        val uri = try {
            Uri.parse(url)
        } catch (exception: NullPointerException) {
            Timber.e("Unable to open the uri because the url is not parsable. url=$url", exception)
            return
        }

        openUri(activity, uri)
    }

    fun shareApp(activity: Activity, applicationPackageName: String, message: String) {
        val intent = navigator.createShareIntent(applicationPackageName, message)
        activity.startActivitySafely(intent)
    }

    fun openVersionUpgrade(activity: Activity) {
        activity.startActivitySafely(VersionUpgradeActivity.createIntent(activity))
    }

    fun openPushSettings(activity: Activity) {
        activity.startActivitySafely(SettingsPushNotificationsActivity.createIntent(activity))
    }

    fun openStartScreenSettings(activity: Activity) {
        activity.startActivitySafely(SettingsStartScreenActivity.createIntent(activity))
    }

    fun openUri(activity: Activity, uri: Uri) {
        // ACTION_VIEW lets the system pick whichever app handles the uri, such as a browser for a
        // web address.
        activity.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }
}
