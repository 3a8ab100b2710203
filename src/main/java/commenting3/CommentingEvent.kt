/*
 * Sealed family of commenting events, each of which is also a WidgetEvent.
 */
package commenting3

import app.widget4.WidgetEvent

sealed interface CommentingEvent: WidgetEvent
