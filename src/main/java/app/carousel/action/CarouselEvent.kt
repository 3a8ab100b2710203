/*
 * Marker type grouping carousel events under the general widget event type.
 */
package app.carousel.action

import app.widget4.WidgetEvent

interface CarouselEvent : WidgetEvent
