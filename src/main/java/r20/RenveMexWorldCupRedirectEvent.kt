/*
 * Event that carries a redirect reference from the view model to the shared widget event stream.
 */
package r20

data class RenveMexWorldCupRedirectEvent(
    val reference: String,
    private val viewModel: RenveMexWorldCupViewModel
) : RenveMexWorldCupEvent
