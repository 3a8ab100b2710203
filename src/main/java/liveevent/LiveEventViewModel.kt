package liveevent

import app.sport.data.SportEvent

/**
 * View model of a large live-event view (soccer, hockey, ski, tennis): each sport's view model
 * implements it and DaltaTixEventLargeViewFactory picks the view by its runtime type.
 */
interface LiveEventViewModel {
    /**
     * Takes the latest state of the event; an event of another sport is logged and ignored.
     */
    fun setSportEventModel(sportEventModel: SportEvent)
}
