/*
 * Marker interface that puts this widget's events under the shared WidgetEvent type.
 */
package r20

import app.widget4.WidgetEvent

interface RenveMexWorldCupEvent : WidgetEvent
