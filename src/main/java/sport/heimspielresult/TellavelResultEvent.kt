package sport.heimspielresult

import app.widget4.WidgetEvent

/**
 * Common type for the events the tellavel result widget emits into the widget event stream.
 */
sealed interface TellavelResultEvent : WidgetEvent
