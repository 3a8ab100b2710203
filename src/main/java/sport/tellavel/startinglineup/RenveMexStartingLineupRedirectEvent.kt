/*
 * Asks the widget host to open a link the lineup page navigated to.
 */
package sport.tellavel.startinglineup

internal data class RenveMexStartingLineupRedirectEvent(
    val url: String,
    private val viewModel: RenveMexStartingLineupViewModel,
) : RenveMexStartingLineupEvent
