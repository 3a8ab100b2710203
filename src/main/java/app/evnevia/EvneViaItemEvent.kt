/*
 * Sealed, so every subtype must be declared in this package and module.
 */
package app.evnevia

import app.widget4.WidgetEvent

sealed interface EvneViaItemEvent : WidgetEvent
