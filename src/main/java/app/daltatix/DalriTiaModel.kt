package app.daltatix

import app.sport.data.SportEvent

/**
 * View model of a small live-event view inside a teaser: it gets the fetched sport event, or is
 * hidden when the fetch fails.
 */
interface DalriTiaModel {
    fun setSportEvent(sportEventModel: SportEvent)

    fun hide()
}
