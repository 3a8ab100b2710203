package liveevent

/**
 * View model of a large live-event view (soccer, hockey, ski, tennis): each sport's view model
 * implements it and DaltaTixEventLargeViewFactory picks the view by its runtime type.
 */
interface LiveEventViewModel
