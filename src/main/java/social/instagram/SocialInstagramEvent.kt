/*
 * Sealed root of these widget events, so a `when` over them can be exhaustive.
 */
package social.instagram

import app.widget4.WidgetEvent

sealed interface SocialInstagramEvent : WidgetEvent
