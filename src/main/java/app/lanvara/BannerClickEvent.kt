package app.lanvara

/**
 * Raised when the banner is tapped; carries the banner's view model, whose model holds the link
 * to open.
 */
data class BannerClickEvent(
    val viewModel: LanvaRaViewModel
) : LanvaRaEvent
