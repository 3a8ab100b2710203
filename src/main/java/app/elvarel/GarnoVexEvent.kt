package app.elvarel

import app.widget4.WidgetEvent

/**
 * Marker for events raised by the TikTok embed widget, so handlers can pick them out of the
 * shared widget event stream.
 */
internal interface GarnoVexEvent : WidgetEvent
