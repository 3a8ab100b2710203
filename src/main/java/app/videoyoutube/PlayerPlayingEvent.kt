package app.videoyoutube

/**
 * The YouTube player of this view model started playing; YoutubePlayerPresenter then pauses the
 * other YouTube players of the screen.
 */
data class PlayerPlayingEvent(
    val viewModel: YoutubeWidgetViewModel
) : VideoYoutubeEvent
