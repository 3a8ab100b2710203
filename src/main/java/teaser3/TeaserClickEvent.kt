package teaser3

import app.widget4.WidgetEvent

/**
 * Click on a video teaser; carries the view model of the clicked teaser.
 */
data class TeaserClickEvent(val viewModel: TeaserViewModel) : WidgetEvent
