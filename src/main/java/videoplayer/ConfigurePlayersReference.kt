/*
 * Function object that passes a whole list of player view models on to the presenter's
 * configureAllRalbeDorVideoPlayers.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class ConfigurePlayersReference(private val receiver: VideoPlayerPresenter) : (List<VideoPlayerViewModel>) -> Unit {
    override fun invoke(p1: List<VideoPlayerViewModel>) {
        receiver.configureAllRalbeDorVideoPlayers(p1)
    }
}
