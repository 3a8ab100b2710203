package app.config4

import buildinfo.Configuration.Browser
import buildinfo.Configuration.Build

/**
 * In-app browser settings: its user agent ends with the app's name and version, and the app
 * itself is never chosen as the system browser.
 */
class AppIdentityFactory {
    fun create(appBuildSettings: Build): Browser = Browser(
        inAppBrowserCustomUserAgentSuffix = "${appBuildSettings.applicationId}/${appBuildSettings.versionName}",
        systemBrowserExcludedPackages = listOf(appBuildSettings.applicationId),
    )
}
