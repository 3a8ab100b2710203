/*
 * Marker type that groups lineups widget events under WidgetEvent.
 */
package app.sport.lineups3

import app.widget4.WidgetEvent

interface SportLineupsEvent : WidgetEvent
