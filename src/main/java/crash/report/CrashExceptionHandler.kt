/*
 * Passes an uncaught exception first to a listener and logs any Exception that the listener
 * throws.
 */
package crash.report

import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class CrashExceptionHandler(
    private val crashListener: CrashListener,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    internal interface CrashListener {
        fun handleException(thread: Thread?, ex: Throwable?)
    }

    /**
     * The finally block always hands the crash on to the previous default handler, when one was
     * given, so the usual crash behaviour still follows.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            crashListener.handleException(thread, throwable)
        } catch (e: Exception) {
            MelsadexLog.e(
                "MelsadexUncaughtExceptionHandler", "An error occurred in the uncaught exception handler", e
            )
        } finally {
            MelsadexLog.d(
                "MelsadexUncaughtExceptionHandler", "MelsadexCrashReporter completed exception processing. Invoking default exception handler."
            )
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
