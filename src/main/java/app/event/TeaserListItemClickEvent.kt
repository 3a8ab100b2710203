package app.event

import teaser4.TeaserListItemModel

/**
 * A teaser list item was tapped; carries the teaser's model so receivers can open its link and
 * track the click.
 */
data class TeaserListItemClickEvent(val model: TeaserListItemModel) : TeaserListItemEvent
