package player.chapter.geoblock

import app.seldato.model.ErrorCode

/**
 * Tells the player screen to show the given error in place of the video.
 */
data class PlayerErrorAction(val error: ErrorCode) : ChapterAction
