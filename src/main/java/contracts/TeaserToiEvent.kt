package contracts

import app.widget4.WidgetEvent

/**
 * Marker for the events of the TOI teaser, the stream TeaserToiVideoPresenter listens to.
 */
interface TeaserToiEvent : WidgetEvent
