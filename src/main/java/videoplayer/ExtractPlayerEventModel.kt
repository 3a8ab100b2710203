package videoplayer

import seldato.pip.ViewAttachedAction
import playerview.TvPlayerView

/**
 * Returns the player view carried by a view-attached action.
 */
internal object ExtractPlayerEventModel : (ViewAttachedAction) -> TvPlayerView {
    override fun invoke(p1: ViewAttachedAction): TvPlayerView = p1.playerView
}
