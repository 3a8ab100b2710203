package app.ixmetia

/**
 * The reader accepted the cookies the podcast player needs; carries the widget that asked.
 */
data class IxmeTiaAcceptAllCookiesClickEvent(private val viewModel: EmbedWidgetPresenter) : IxmeTiaEvent
