/*
 * Logs the milliseconds elapsed since construction under a key, when a logger exists.
 */
package app.perflog

import tv.melsadex.sdk.utils.sumologger.SumoLogger

class PerfTimer(private val sumoLogger: SumoLogger?) {

    private val startTime = System.currentTimeMillis()

    fun logElapsed(key: String) {
        val elapsed = System.currentTimeMillis() - startTime
        sumoLogger?.i(key, elapsed)
    }
}
