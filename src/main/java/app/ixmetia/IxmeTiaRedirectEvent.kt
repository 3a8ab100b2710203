package app.ixmetia

/**
 * The podcast page tried to open [reference]; carries the widget whose page it was.
 */
data class IxmeTiaRedirectEvent(val reference: String, private val viewModel: EmbedWidgetPresenter) : IxmeTiaEvent
