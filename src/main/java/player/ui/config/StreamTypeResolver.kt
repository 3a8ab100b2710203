/*
 * Maps the control bar's live and DVR values to a video type.
 */
package player.ui.config

import app.seldato.model.VideoType
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel

class StreamTypeResolver {

    fun getStreamType(jwControlBarViewModel: ControlbarViewModel): VideoType {
        val isLive = jwControlBarViewModel.isLive().value
        // Live is checked before DVR, and a null value counts as false, so an unset state yields
        // VOD.
        return when {
            isLive == true -> VideoType.LIVE_REGULAR
            jwControlBarViewModel.isDvr().value == true -> VideoType.DVR
            else -> VideoType.VOD
        }
    }

}
