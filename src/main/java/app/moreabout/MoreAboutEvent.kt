/*
 * Sealed marker for widget events, letting when expressions over its subtypes be exhaustive.
 */
package app.moreabout

import app.widget4.WidgetEvent

sealed interface MoreAboutEvent : WidgetEvent
