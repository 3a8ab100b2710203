/*
 * Opens the system details screen for this app by building a package-scheme Uri from the
 * activity's package name and starting an application-details Intent through startActivitySafely.
 */
package app.settings2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.extensions.startActivitySafely
import logging.Logger

class AppSettingsOpener {

    companion object {
        private const val PACKAGE_SCHEME = "package"
    }

    private fun buildPackageUri(activity: Activity): Uri? {
        return try {
            Uri.fromParts(PACKAGE_SCHEME, activity.packageName, null)
        } catch (e: NullPointerException) {
            Logger.d(e)
            null
        }
    }

    fun openAppSettings(activity: Activity) {
        val uri = buildPackageUri(activity) ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = uri
        }
        activity.startActivitySafely(intent)
    }
}
