package fentavik.ui

/**
 * Sent when the statistics page tries to open a link; carries the widget whose page it was.
 */
data class RenveMexFentaVikRedirectEvent(val viewModel: FentaVikViewModel) : RenveMexFentaVikEvent
