package app.widget.brivelix

import teaserevents.TeaserStandardHorizontalEvent

/**
 * A click on a horizontal standard teaser; content is the teaser's presenter, whose model holds
 * the link to open and the tracking data.
 */
data class TeaserStandardEvent(val content: DaltaTixTeaserWidget) : TeaserStandardHorizontalEvent
