package app.ixmetia

/**
 * The reader asked for more information on the consent the podcast player needs.
 */
data class IxmeTiaCmpMoreInfoClickEvent(private val viewModel: EmbedWidgetPresenter) : IxmeTiaEvent
