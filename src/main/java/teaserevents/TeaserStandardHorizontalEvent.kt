package teaserevents

import app.widget4.WidgetEvent

/**
 * Marker for the events of the horizontal standard teaser, so tracking can pick them out of the
 * widget event stream.
 */
interface TeaserStandardHorizontalEvent : WidgetEvent
