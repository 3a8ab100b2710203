package app.tellavel

import app.widget4.WidgetEvent

/**
 * Marker type for events emitted by Tellavel widgets onto the shared widget event stream.
 */
interface TellavelEvent : WidgetEvent
