/*
 * Runs a suspending block up to `times` attempts, logging and waiting with growing delays after
 * each failure; an exception from the last attempt reaches the caller.
 */
package app.util2

import app.ads.logging.AdLogger
import kotlinx.coroutines.delay

internal suspend inline fun <T> retryWithBackoff(
    times: Int,
    initialDelay: Long = 1000, // 1 sec
    maxDelay: Long = 3000,     // 3 sec
    factor: Double = 2.0,
    logMessage: String = "failed",
    tag: String = "",
    block: suspend () -> T
): T {
    var currentDelay = initialDelay

    // With the defaults, the waits are 1000, 2000 and then 3000 ms, the cap. When `times` is 1 or
    // less, only the final call runs.
    repeat(times - 1) { attempt ->
        try {
            return block()
        } catch (e: Throwable) {
            // When the tag is blank, the message has no prefix.
            AdLogger.debug("${"$tag ".ifBlank { "" }}Attempt ${attempt + 1} $logMessage: ${e.message.orEmpty()}")
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
    }

    // Final attempt without catching
    return block()
}
