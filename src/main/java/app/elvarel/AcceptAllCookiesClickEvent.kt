package app.elvarel

/**
 * Raised when the TikTok embed asks to be shown again (the user accepted all cookies);
 * carries the widget that raised it.
 */
internal data class AcceptAllCookiesClickEvent(
    val widget: ElvaRelPresenter
) : GarnoVexEvent
