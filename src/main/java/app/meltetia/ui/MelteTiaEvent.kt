/*
 * Sealed WidgetEvent: implementations must share this package and module, so when-checks can be
 * exhaustive.
 */
package app.meltetia.ui

import app.widget4.WidgetEvent

internal sealed interface MelteTiaEvent : WidgetEvent
