/*
 * Data-free singleton implementing WidgetEvent directly, unlike ViewPausedEvent.
 */
package app.ui.nav

object ViewResumedEvent: WidgetEvent
