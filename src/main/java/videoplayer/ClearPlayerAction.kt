package videoplayer

import videoplayer.VideoPlayerViewModel

/**
 * Despite the name, only calls refreshPreview on the model.
 */
internal object ClearPlayerAction : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.refreshPreview()
    }
}
