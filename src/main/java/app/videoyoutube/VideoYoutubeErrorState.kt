/*
 * A single shared instance that marks an error state, compared by identity.
 */
package app.videoyoutube

internal object VideoYoutubeErrorState : VideoYoutubeViewModelAction()
