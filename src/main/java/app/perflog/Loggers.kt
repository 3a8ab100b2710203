/*
 * Bundles an optional SumoLogger with a PerfTimer so both travel together.
 */
package app.perflog

import tv.melsadex.sdk.utils.sumologger.SumoLogger

data class Loggers(
    val sumoLogger: SumoLogger?,
    val perfRemoteLogger: PerfTimer,
)
