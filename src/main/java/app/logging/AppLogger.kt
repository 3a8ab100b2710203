/*
 * Writes Android log messages at info, warning, error and debug levels under one fixed tag,
 * prefixing each message with its category name.
 */
package app.logging

import android.util.Log

object AppLogger {

    enum class LogCategory {
        NETWORKING,
        SYSTEM,
        UI,
        LOCATION,
        SECURITY,
        STORAGE
    }

    /**
     * An enum's string form is its constant name, so UI with "tapped" becomes "UI: tapped".
     */
    private fun formatMessage(
        category: LogCategory,
        msg: String
    ) = "$category: $msg"

    @JvmStatic
    fun info(category: LogCategory,
             msg: String) = Log.i("APGconnect", formatMessage(category, msg))

    @JvmStatic
    fun warning(category: LogCategory,
                msg: String) = Log.w("APGconnect", formatMessage(category, msg))

    @JvmStatic
    fun error(category: LogCategory,
              msg: String) = Log.e("APGconnect", formatMessage(category, msg))

    /**
     * Same as error, but also hands throwable to Log.e, and throwable may be null.
     */
    @JvmStatic
    fun errorWithThrowable(category: LogCategory,
                           msg: String,
                           throwable: Throwable?) = Log.e("APGconnect", formatMessage(category, msg), throwable)

    @JvmStatic
    fun debug(category: LogCategory,
              msg: String) = Log.d("APGconnect", formatMessage(category, msg))
}
