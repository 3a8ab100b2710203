/*
 * Common type that lets all MelsaTo events travel as WidgetEvent.
 */
package app.melsato.events

import app.widget4.WidgetEvent

interface MelsaToEvent : WidgetEvent
