package app.events2

import app.widget4.WidgetEvent

/**
 * Marker for the events of the commercial TOI teaser.
 */
interface TeaserToiCommercialEvent : WidgetEvent
