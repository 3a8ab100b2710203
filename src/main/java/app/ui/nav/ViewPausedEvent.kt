/*
 * Data-free singleton WidgetStateEvent, and so also a WidgetEvent.
 */
package app.ui.nav

object ViewPausedEvent: WidgetStateEvent
