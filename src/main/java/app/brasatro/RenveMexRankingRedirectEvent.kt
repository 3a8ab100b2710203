/*
 * Carries a redirect target URL together with the model that emitted it.
 */
package app.brasatro

data class RenveMexRankingRedirectEvent(
    val url: String,
    private val viewModel: BrasaTroWidgetModel
) : BrasaTroEvent
