package app.adplayer

import android.webkit.JavascriptInterface
import tv.melsadex.sdk.engine.bridges.BridgeInterface

/**
 * JavaScript bridge through which the AdPlayer web content notifies the native side
 * about player events, readiness, progress and the fixed background image.
 */
interface AdPlayerOutput: BridgeInterface {

    @JavascriptInterface
    fun notifyPlayerEvent(event: String)

    @JavascriptInterface
    fun notifyPlayerReady()

    @JavascriptInterface
    fun notifyProgressUpdated(currentTime: Long, durationTime: Long)

    @JavascriptInterface
    fun setFixedBackgroundImage(imageUrl: String)
}
