package brivelix

/**
 * A click on a vertical standard teaser; widget is the teaser's presenter, whose model holds the
 * link to open.
 */
data class BriveLixEvent(val widget: BriveLixWidget) : TeaserStandardVerticalEvent
