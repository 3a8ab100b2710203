/*
 * Sealed widget event type for expandable-text links, so every subtype must share this package and
 * module.
 */
package app.expandabletext

import app.widget4.WidgetEvent

sealed interface ExpandableTextLinkEvent : WidgetEvent
