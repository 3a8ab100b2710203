/*
 * Root type of the commands the view model sends to the YouTube player widget.
 */
package app.videoyoutube

sealed class VideoYoutubeViewModelAction
