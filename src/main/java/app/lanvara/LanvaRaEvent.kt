/*
 * Marker interface that makes LanvaRa events a kind of WidgetEvent; it declares no members of its
 * own.
 */
package app.lanvara

import app.widget4.WidgetEvent

interface LanvaRaEvent : WidgetEvent
