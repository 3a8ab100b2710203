/*
 * Its only field, videoType, defaults to null, so it can be created with no arguments.
 */
package player.event

import app.seldato.model.VideoType

data class PlayerFirstFrameEvent(
    val videoType: VideoType? = null
) : PlayerEvent
