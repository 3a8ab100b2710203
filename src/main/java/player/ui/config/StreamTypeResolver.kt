package player.ui.config

import app.seldato.model.VideoType
import gi0.b_2

class StreamTypeResolver {

    /**
     * Live takes priority over DVR; anything neither live nor DVR, including unset values, counts
     * as VOD.
     */
    fun getStreamType(jwControlBarViewModel: b_2): VideoType {
        val isLive = jwControlBarViewModel.isLive().e()
        val streamType = when {
            isLive == true -> VideoType.LIVE_REGULAR
            jwControlBarViewModel.m0().e() == true -> VideoType.DVR
            else -> VideoType.VOD
        }
        return streamType
    }

}
