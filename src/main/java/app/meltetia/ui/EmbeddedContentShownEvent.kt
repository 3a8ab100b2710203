package app.meltetia.ui

/**
 * Sent when the user asks to log in from the widget's login overlay; carries the presenter that
 * sent it.
 */
internal data class EmbeddedContentShownEvent(val viewModel: HearkenWidgetPresenter) : MelteTiaEvent
