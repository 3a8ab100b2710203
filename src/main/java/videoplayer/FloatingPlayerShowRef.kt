/*
 * Each call is delegated to showFloatingPlayer on the given binder, through a bound reference.
 */
package videoplayer

import seldato.pip.SeldaToPipController as FloatingPlayerController
import video.player.VideoPlayerModel

class FloatingPlayerShowRef(
    private val binder: FloatingPlayerController
) : (VideoPlayerModel) -> Unit by binder::showFloatingPlayer
