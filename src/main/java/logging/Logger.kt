package logging

import timber.log.Timber

/**
 * The app's logging entry point. Every call is handed on to the trees planted in Timber, so what
 * is written (logcat, breadcrumbs, crash reports) depends only on the planted trees.
 *
 * Plain messages and notes go out at debug level, warnings at warn level, failures and caught
 * exceptions at error level.
 */
class Logger private constructor() {

    /**
     * Writes to Timber under the given tag, or under Timber's own tag when it is null.
     */
    open class LogTree(private val tag: String?) {

        private fun timber(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber

        fun verbose(message: String) = timber().v(message)

        fun d(message: String) = timber().d(message)

        fun d(throwable: Throwable) = timber().d(throwable)

        fun debug(message: String) = timber().d(message)

        fun debug(throwable: Throwable) = timber().d(throwable)

        fun log(message: String) = timber().d(message)

        fun log(throwable: Throwable) = timber().d(throwable)

        fun log(throwable: Throwable, message: String) = timber().d(throwable, message)

        fun logMessage(message: String) = timber().d(message)

        fun i(message: String) = timber().i(message)

        fun info(message: String) = timber().i(message)

        fun w(message: String) = timber().w(message)

        fun warn(message: String) = timber().w(message)

        fun warn(throwable: Throwable) = timber().w(throwable)

        fun warning(message: String) = timber().w(message)

        fun logWarning(message: String) = timber().w(message)

        fun logWarning(throwable: Throwable) = timber().w(throwable)

        fun e(message: String) = timber().e(message)

        fun e(throwable: Throwable) = timber().e(throwable)

        fun e(throwable: Throwable, message: String) = timber().e(throwable, message)

        fun error(message: String) = timber().e(message)

        fun error(throwable: Throwable) = timber().e(throwable)

        fun error(throwable: Throwable, message: String) = timber().e(throwable, message)

        fun error(message: String, throwable: Throwable) = timber().e(throwable, message)

        fun c(message: String) = timber().e(message)

        fun logError(message: String) = timber().e(message)

        fun logError(throwable: Throwable) = timber().e(throwable)

        fun logError(throwable: Throwable, message: String) = timber().e(throwable, message)

        fun logException(throwable: Throwable) = timber().e(throwable)

        fun logException(throwable: Throwable, message: String) = timber().e(throwable, message)

        fun report(throwable: Throwable) = timber().e(throwable)

        fun r(throwable: Throwable) = timber().e(throwable)

        fun logImageError(throwable: Throwable) = timber().e(throwable, "Unable to map the image")

        fun logCreditError(throwable: Throwable) = timber().e(throwable, "Unable to map the image credit")

        fun logWidgetError(throwable: Throwable) = timber().e(throwable, "Unable to map the widget")
    }

    companion object : LogTree(null) {

        /** The untagged tree; the same object as Logger itself. */
        val instance: LogTree get() = this

        val tree: LogTree get() = this

        val logger: LogTree get() = this

        /** A tree that writes every message under the given tag. */
        fun forTag(tag: String): LogTree = LogTree(tag)
    }
}
