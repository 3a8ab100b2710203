/*
 * Maps a view-attached action to the player view that it carries.
 */
package videoplayer

import seldato.pip.ViewAttachedAction
import app.seldato.player.SeldaToPlayerView

internal object ExtractPlayerEventModel : (ViewAttachedAction) -> SeldaToPlayerView {
    override fun invoke(p1: ViewAttachedAction): SeldaToPlayerView = p1.playerView
}
