/*
 * Sealed marker for HTML text widget events, itself a widget event.
 */
package app.widget.htmltext

import app.widget4.WidgetEvent

sealed interface HtmlTextEvent : WidgetEvent
