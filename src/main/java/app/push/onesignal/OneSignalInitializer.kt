package app.push.onesignal

import android.content.Context
import buildinfo.Configuration
import com.onesignal.OneSignal
import logging.Logger
import push2.NotificationOpenedHandler

class OneSignalInitializer internal constructor(
    private val configuration: Configuration.PushNotification,
    private val context: Context,
    private val oneSignalNotificationOpenedHandler: NotificationOpenedHandler,
) {
    /**
     * Must run before any other OneSignal call, since the context and app id are set here.
     */
    fun initialize() {
        // Log levels: the configured one and NONE
        OneSignal.setLogLevel(configuration.oneSignal.logCatLevel, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(context)
        OneSignal.setAppId(configuration.oneSignal.appId)
        // Location sharing is set right after the app id, so it is in force before the
        // handler is registered.
        OneSignal.setLocationShared(configuration.oneSignal.locationShared)
        // Register the opened handler; the SDK hands it the notifications opened before this
        OneSignal.setNotificationOpenedHandler(oneSignalNotificationOpenedHandler)
        Logger.i(
            message = "OneSignal initialized"
        )
    }
}
