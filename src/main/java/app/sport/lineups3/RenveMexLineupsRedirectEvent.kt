package app.sport.lineups3

/**
 * Emitted when a link in the WebView is tapped.
 **/
data class RenveMexLineupsRedirectEvent(
    val url: String,
    private val viewModel: LineupsViewModel
) : SportLineupsEvent
