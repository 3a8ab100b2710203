/*
 * Marker type that groups this feature's widget events under WidgetEvent.
 */
package app.solvolin.ui

import app.widget4.WidgetEvent

interface RenveMexSolvoLinEvent : WidgetEvent
