/*
 * Redirect event holding the URL the statistics page tried to open and the view model that raised
 * it.
 */
package sport.statistics

data class RenveMexStatisticsRedirectEvent(
    val url: String,
    val viewModel: RenveMexStatisticsViewModel,
) : SportStatisticsEvent
