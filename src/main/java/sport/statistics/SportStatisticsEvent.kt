/*
 * Marker for statistics widget events, letting them travel as WidgetEvent values.
 */
package sport.statistics

import app.widget4.WidgetEvent

interface SportStatisticsEvent : WidgetEvent
