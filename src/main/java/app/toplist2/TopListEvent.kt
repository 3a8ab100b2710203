/*
 * Groups top list widget events, such as item clicks, under one sealed type.
 */
package app.toplist2

import app.widget4.WidgetEvent

/**
 * Being sealed, a when over its subtypes needs no else branch.
 */
sealed interface TopListEvent : WidgetEvent
