/*
 * Marks the vertical standard teaser's events as widget events.
 */
package brivelix

import app.widget4.WidgetEvent

/**
 * BriveLixEvent, the teaser click, implements this.
 */
interface TeaserStandardVerticalEvent : WidgetEvent
