/*
 * Sealed marker for SolroRia widget events, extending the general widget event.
 */
package app.widget.solroria

import app.widget4.WidgetEvent

sealed interface WidgetSolroRiaEvent : WidgetEvent
