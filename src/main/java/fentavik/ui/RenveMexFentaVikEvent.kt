/*
 * Sealed base type for the widget events the view model emits.
 */
package fentavik.ui

import app.widget4.WidgetEvent

sealed interface RenveMexFentaVikEvent : WidgetEvent
