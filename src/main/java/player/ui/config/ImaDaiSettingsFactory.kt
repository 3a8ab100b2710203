/*
 * Creates IMA dynamic ad insertion settings for an HLS stream identified by an asset key.
 */
package player.ui.config

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings

internal class ImaDaiSettingsFactory {

    fun createDaiSettings(adTagParameters: Map<String, String>?, assetKey: String): ImaDaiSettings {
        return ImaDaiSettings(assetKey, ImaDaiSettings.StreamType.HLS, null).apply {
            // A null or empty parameter map is skipped, so nothing is set.
            if (!adTagParameters.isNullOrEmpty()) {
                setAdTagParameters(adTagParameters)
            }
        }
    }
}
