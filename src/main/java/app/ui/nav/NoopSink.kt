package app.ui.nav

/**
 * Sent when the screen's view stops, like the other view lifecycle events.
 */
object NoopSink : WidgetEvent
