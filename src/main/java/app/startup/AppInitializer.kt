/*
 * Runs application-wide setup synchronously and in a fixed order. Logging comes first, then
 * AppCompat night mode, the Rx error handler and OneSignal, then the components held as
 * pianoInitializer, debugInitializer and widgetInitializer. If any call throws, the later calls
 * are skipped and the closing log line is not written.
 */
package app.startup

import app.events.EventStream
import app.events.EventStreamSource
import logging.Logger
import app.logging2.LoggingController
import network.NetworkMonitor
import app.push.onesignal.OneSignalInitializer
import app.rxerrors.RxErrorHandlerSetup

/**
 * This class is responsible for initializing the application.
 */
class AppInitializer(
    private val appCompatInitializer: AppCompatInitializer,
    private val debugInitializer: EventStream,
    private val loggingInitializer: LoggingController,
    private val oneSignalInitializer: OneSignalInitializer,
    private val pianoInitializer: NetworkMonitor,
    private val rxInitializer: RxErrorHandlerSetup,
    private val widgetInitializer: EventStreamSource,
) {

    fun initialize() {
        loggingInitializer.initLogging()
        appCompatInitializer.initialize()
        rxInitializer.setup()
        oneSignalInitializer.initialize()
        pianoInitializer.initialize()
        debugInitializer.initialize()
        widgetInitializer.initialize()

        Logger.log("Application initialized")
    }
}
