package app.elvarel

/**
 * Raised when the TikTok embed asks for more consent information; carries the widget that
 * raised it.
 */
internal data class CmpMoreInfoClickEvent(
    val widget: ElvaRelPresenter
) : GarnoVexEvent
