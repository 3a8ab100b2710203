/*
 * Data-free singleton WidgetEvent, matched by identity or type.
 */
package app.ui.nav

object ViewRefreshedEvent: WidgetEvent
