/*
 * Widget event that holds a view model and is compared by it.
 */
package app.videoyoutube

data class VideoYoutubeAcceptAllCookiesClickEvent(
    private val viewModel: YoutubeWidgetViewModel
) : VideoYoutubeEvent
