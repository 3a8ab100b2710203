/*
 * Pairs the IO, Default and Main dispatchers with one shared exception handler, so an uncaught
 * failure in a coroutine started with one of these contexts is logged to MelsadexLog and, when
 * SumoLogger has an instance, to it as well.
 */
package app.sdk.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object CoroutineContexts {

    /**
     * Only uncaught failures of root coroutines started with launch reach this handler; async
     * results and cancellation are not passed to it.
     */
    private val exceptionHandler : CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception : Throwable) {
            MelsadexLog.e("CoroutineExceptionHandler", "Uncaught exception in coroutine", exception)
            SumoLogger.getLatestInstance()?.e("CoroutineExceptionHandler", "Uncaught exception in coroutine", exception)
        }
    }

    val mainContext : CoroutineContext = Dispatchers.Main + exceptionHandler
    val ioContext : CoroutineContext = Dispatchers.IO + exceptionHandler
    val defaultContext: CoroutineContext = Dispatchers.Default + exceptionHandler
    val unconfinedContext : CoroutineContext = Dispatchers.IO + exceptionHandler
}
