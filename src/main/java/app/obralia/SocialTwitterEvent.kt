/*
 * Sealed root for this widget's events, so `when` branches over them can be exhaustive.
 */
package app.obralia

import app.widget4.WidgetEvent

sealed interface SocialTwitterEvent : WidgetEvent
