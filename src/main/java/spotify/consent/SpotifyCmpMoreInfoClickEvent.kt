/*
 * Consent event that carries only the presenter it was raised from, nothing else.
 */
package spotify.consent

data class SpotifyCmpMoreInfoClickEvent(val viewModel: SpotifyWidgetPresenter) : SpotifyCmpEvent
