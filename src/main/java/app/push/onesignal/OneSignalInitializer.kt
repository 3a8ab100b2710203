package app.push.onesignal

import android.content.Context
import buildinfo.Configuration
import com.onesignal.OneSignal
import logging.Logger
import pushhandler.NotificationOpenedHandler

class OneSignalInitializer(
    private val configuration: Configuration.PushNotification,
    private val context: Context,
    private val oneSignalNotificationOpenedHandler: NotificationOpenedHandler,
) {
    /**
     * Must run before any other OneSignal call, since the context and app id are set here.
     */
    fun initialize() {
        // Log levels: the configured one and NONE
        OneSignal.g = configuration.oneSignal.logLevel
        OneSignal.f = OneSignal.s_2.NONE
        OneSignal.B(context)
        OneSignal.S(configuration.oneSignal.appId)
        // Consent requirement is applied right after the app id so it is in force before the
        // handler is registered.
        OneSignal.U(configuration.oneSignal.consentRequired)
        // Register the opened handler; h() runs right away once o is set
        OneSignal.n = oneSignalNotificationOpenedHandler
        if (OneSignal.o) {
            OneSignal.h()
        }
        Logger.i(
            message = "OneSignal initialized"
        )
    }
}
