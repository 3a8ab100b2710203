/*
 * Each call is delegated to shouldNavigateToNextPlaylistItem on the given controller, returning
 * its Boolean verdict unchanged.
 */
package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

class NextPlaylistItemCheckRef(
    private val nextItemQueryHelper: VideoPlayerController
) : (VideoPlayerController.VideoPlayerWithNextPlaylistItem) -> Boolean by nextItemQueryHelper::shouldNavigateToNextPlaylistItem
