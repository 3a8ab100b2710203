/*
 * Marker type grouping the consent widget's events under WidgetEvent.
 */
package app.consent3

import app.widget4.WidgetEvent

interface ConsentEvent : WidgetEvent
