package telrovex

import app.widget4.WidgetEvent

/**
 * An event of the studio teaser widget, handled by its presenter.
 */
interface TeltaRoStudioEvent : WidgetEvent
