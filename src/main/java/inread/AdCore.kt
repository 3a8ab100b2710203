/*
 * Declares the commands an in-read ad engine accepts: lifecycle (start, stop, pause, destroy,
 * release), playback and layout changes, and wiring of player controls and friendly obstructions.
 */
package inread

import android.view.View
import android.webkit.WebView
import model.ErrorEvent
import tv.melsadex.sdk.engine.bridges.AdPlayerBridge
import tv.melsadex.sdk.engine.bridges.PlayerBridge

internal interface AdCore {

    fun selectAsset(assetId: Int)

    fun detach()

    fun reportError(sdkRuntimeError: ErrorEvent)

    /**
     * Links the ad player control with the WebView that hosts the ad.
     */
    fun attachPlayer(
        playerControl: AdPlayerBridge.AdPlayerControl,
        webView: WebView
    )

    fun start()
    fun stop()
    fun destroy()
    fun release()
    fun pausePlayback()
    fun loadUrl(url: String)

    fun resize(width: Int, height: Int)
    fun mute()
    fun unmute()
    fun expand()
    fun collapse()
    fun pause()
    fun showControls()
    fun hideControls()
    fun resume()
    /**
     * Position and duration are in milliseconds.
     */
    fun seekTo(progressMilliseconds: Long)
    fun setDuration(durationMillisecond: Long)
    fun addFriendlyObstructions(view: View, friendlyVideoControlObstruction: List<View>)
    fun attachPlayerControl(playerControl: PlayerBridge.PlayerControl)
    fun notifyPlayerEvent(event: String)
}
