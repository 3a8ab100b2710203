/*
 * Sealed marker for social widget events, letting when expressions over its subtypes be
 * exhaustive.
 */
package app.zalnomex

import app.widget4.WidgetEvent

sealed interface SocialEvent : WidgetEvent
