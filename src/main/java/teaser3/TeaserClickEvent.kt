package teaser3


/**
 * Click on a video teaser; carries the view model of the clicked teaser.
 */
data class TeaserClickEvent(val viewModel: TeaserViewModel) : TeaserWidget
