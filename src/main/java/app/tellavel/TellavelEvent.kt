package app.tellavel

import widget.WidgetEvent

/**
 * Marker type for events emitted by Tellavel widgets onto the shared widget event stream.
 */
interface TellavelEvent : WidgetEvent
