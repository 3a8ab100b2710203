/*
 * Consent event pairing a reference string with the presenter it came from.
 */
package spotify.consent

data class SpotifyRedirectClickEvent(
    val reference: String,
    val viewModel: SpotifyWidgetPresenter
) : SpotifyCmpEvent
