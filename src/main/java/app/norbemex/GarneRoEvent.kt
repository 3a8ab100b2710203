/*
 * Marker interface that groups this widget's events under the general widget event type.
 */
package app.norbemex

import app.widget4.WidgetEvent

interface GarneRoEvent : WidgetEvent
