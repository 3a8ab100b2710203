package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.PushNotification
import com.onesignal.OneSignal

/**
 * Push settings: every install is tagged with its edition's language; the push SDK logs verbosely
 * in debug builds only.
 */
class AnalyticsConfigFactory {
    fun createOneSignalConfiguration(appBuildSettings: Build): PushNotification = PushNotification(
        baseTags = setOf(appBuildSettings.language.code),
        oneSignal = PushNotification.OneSignal(
            appId = appBuildSettings.applicationId,
            locationShared = false,
            logCatLevel = if (appBuildSettings.isDebug) OneSignal.LOG_LEVEL.VERBOSE else OneSignal.LOG_LEVEL.WARN,
        ),
    )
}
