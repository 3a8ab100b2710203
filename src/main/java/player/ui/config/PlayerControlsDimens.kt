/*
 * Supplies drawables and sizes for the player controls in each view mode. Drawables are returned
 * directly as resource ids. Sizes and margins go through a private helper that picks a dimension
 * id, which is then resolved by the resource provider. FLOATING is the only mode with its own seek
 * bar look and its own sizes; every other mode uses the defaults.
 */
package player.ui.config

import app.seldato.model.ViewMode
import app.player4.resolveDimension
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class PlayerControlsDimens(private val resourcesProvider: ResourceProvider) {
    /**
     * The icon shows the action available: exit in FULLSCREEN, and enter in every other mode,
     * including FLOATING and PIP.
     */
    fun getFullscreenIcon(playerMode: ViewMode) = when (playerMode) {
        ViewMode.FULLSCREEN -> R.drawable.ic_seldato_fullscreen_exit
        else -> R.drawable.ic_seldato_fullscreen_enter
    }

    fun getSeekBarMarginBottom(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getSeekBarMarginBottomRes(playerMode))

    fun getSeekBarDrawable(playerMode: ViewMode) =
            if (playerMode == ViewMode.FLOATING) R.drawable.controls_seek_bar_floating
            else R.drawable.controls_seek_bar

    fun getSeekBarThumbDrawable(playerMode: ViewMode) =
            if (playerMode == ViewMode.FLOATING) R.drawable.controls_seek_bar_thumb_floating
            else R.drawable.controls_seek_bar_thumb

    /**
     * For example, FLOATING resolves controls_play_pause_button_size_floating, while INLINE
     * resolves controls_play_pause_button_size.
     */
    fun getPlayPauseButtonSize(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getPlayPauseButtonSizeRes(playerMode))

    fun getBottomButtonsSize(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getBottomButtonsSizeRes(playerMode))

    private fun getSeekBarMarginBottomRes(playerMode: ViewMode): Int {
        return if (playerMode == ViewMode.FLOATING) R.dimen.controls_seek_bar_margin_bottom_floating
        else R.dimen.controls_seek_bar_margin_bottom
    }

    private fun getPlayPauseButtonSizeRes(playerMode: ViewMode): Int {
        return if (playerMode == ViewMode.FLOATING) R.dimen.controls_play_pause_button_size_floating
        else R.dimen.controls_play_pause_button_size
    }

    private fun getBottomButtonsSizeRes(playerMode: ViewMode): Int {
        return if (playerMode == ViewMode.FLOATING) R.dimen.controls_bottom_buttons_size_floating
        else R.dimen.controls_bottom_buttons_size
    }
}
