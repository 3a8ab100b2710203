/*
 * Picks the caption text style resource for the player's view mode, and splits fullscreen by
 * device orientation.
 */
package player.ui.config

import androidx.annotation.StyleRes
import app.seldato.model.ViewMode
import app.player4.isLandscape
import app.resources.DeviceInfoProvider
import ch.blick.news.fr.R

class ControlBarStyleProvider(private val deviceInformationProvider: DeviceInfoProvider) {
    @StyleRes
    fun getTextStyle(playerMode: ViewMode): Int = when (playerMode) {
        ViewMode.FULLSCREEN -> if (deviceInformationProvider.isLandscape()) {
            R.style.GraphicsCaptionsFullscreenLandscapeTextStyle
        } else {
            R.style.GraphicsCaptionsFullscreenPortraitTextStyle
        }

        ViewMode.INLINE -> R.style.GraphicsCaptionsInlineTextStyle
        // Floating and PiP return 0, which is not a valid style id, so those modes have no caption
        // style.
        ViewMode.FLOATING, ViewMode.PIP -> 0
    }
}
