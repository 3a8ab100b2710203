package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.Networking

/**
 * Networking settings: the user agent of the app's own requests names the app and its version.
 */
class ApiConfigFactory {
    fun toBuildSettings(appBuildSettings: Build): Networking = Networking(
        internalRequestUserAgent = "${appBuildSettings.applicationId}/${appBuildSettings.versionName} (Android)",
        userSessionCookieName = "user_session",
    )
}
