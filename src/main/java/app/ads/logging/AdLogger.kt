/*
 * Sends ad log messages to the shared Logger under one fixed tag, and only while the SDK
 * configuration has console logging turned on. Each method checks that flag on every call, so a
 * configuration change takes effect on the next message. log forwards to debug, and instance
 * returns the same object.
 */
package app.ads.logging

import app.ads.sdk.LorronoAdSdk
import logging.Logger

object AdLogger {

    /**
     * Read through a getter on every call and never cached.
     */
    private val isLoggingEnabled: Boolean
        get() = LorronoAdSdk.lorronoAdConfiguration.shouldLogToConsole

    fun verbose(message: String) {
        if (isLoggingEnabled) {
            Logger.forTag("NorthwindAd").verbose(message)
        }
    }

    /**
     * The tag goes into the text under the same fixed tag, so ("Load", "ok") logs "Load: ok".
     */
    fun verboseTagged(tag: String, message: String) {
        if (isLoggingEnabled) {
            Logger.forTag("NorthwindAd").verbose("$tag: $message")
        }
    }

    fun debug(message: String) {
        if (isLoggingEnabled) {
            Logger.forTag("NorthwindAd").debug(message)
        }
    }

    fun error(error: Throwable, message: String) {
        if (isLoggingEnabled) {
            Logger.forTag("NorthwindAd").error(error, message)
        }
    }

    /** The logger itself, for callers that reach it as an instance. */
    val instance: AdLogger
        get() = this

    /** General ad events, written at debug level. */
    fun log(message: String) {
        debug(message)
    }

    fun info(message: String) {
        if (isLoggingEnabled) {
            Logger.forTag("NorthwindAd").info(message)
        }
    }
}
