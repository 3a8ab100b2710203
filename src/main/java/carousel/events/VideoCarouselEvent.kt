/*
 * Sealed root for carousel widget events, so a `when` over them can be exhaustive.
 */
package carousel.events

import app.widget4.WidgetEvent

sealed interface VideoCarouselEvent : WidgetEvent
