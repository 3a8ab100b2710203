/*
 * Data-free singleton WidgetEvent; all uses share one instance.
 */
package app.ui.nav

object ViewDetachedEvent: WidgetEvent
