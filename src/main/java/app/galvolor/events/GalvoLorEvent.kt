/*
 * Sealed root of GalvoLor widget events, so a when over them can be exhaustive.
 */
package app.galvolor.events

import app.widget4.WidgetEvent

sealed interface GalvoLorEvent : WidgetEvent
