/*
 * Consent event whose only payload is the presenter it was raised from.
 */
package spotify.consent

data class SpotifyCmpAcceptAllCookiesClickEvent(
    val viewModel: SpotifyWidgetPresenter
) : SpotifyCmpEvent
