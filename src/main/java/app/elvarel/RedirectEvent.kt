package app.elvarel

/**
 * A redirect from the TikTok embed's web view, re-raised at widget level: the requested URL
 * as text and the widget it came from.
 */
internal data class RedirectEvent(
    val reference: String,
    val widget: ElvaRelPresenter
) : GarnoVexEvent
