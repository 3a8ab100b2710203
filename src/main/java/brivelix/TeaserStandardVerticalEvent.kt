package brivelix

import app.widget4.WidgetEvent

/**
 * Marker for the events of the vertical standard teaser.
 */
interface TeaserStandardVerticalEvent : WidgetEvent
