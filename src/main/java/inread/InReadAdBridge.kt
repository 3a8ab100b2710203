/*
 * Lists the callbacks that an in-read ad's web content can call through a WebView JavaScript
 * interface: playback state, progress, clicks, impressions, errors, fullscreen and layout changes,
 * and browser opening.
 */
package inread

import android.webkit.JavascriptInterface
import tv.melsadex.sdk.engine.bridges.BridgeInterface

internal interface InReadAdBridge : BridgeInterface {
    @JavascriptInterface
    fun onPlayerCompleted()

    @JavascriptInterface
    fun onAdCollapsedFromFullscreen()

    @JavascriptInterface
    fun onAdExpandedToFullscreen()

    @JavascriptInterface
    fun onAdClicked()

    @JavascriptInterface
    fun onAdImpression()

    @JavascriptInterface
    fun onError(code: Int, description: String)

    @JavascriptInterface
    fun onPlaybackPause()

    @JavascriptInterface
    fun onPlaybackPlay()

    @JavascriptInterface
    fun onCreativeRatioUpdate(creativeRatio: Float)

    @JavascriptInterface
    fun onCloseButtonClicked()

    @JavascriptInterface
    fun openBrowser(url: String)

    @JavascriptInterface
    fun toFullscreen(fullscreen: Boolean)

    @JavascriptInterface
    fun setProgressBarVisibility(visibility: Boolean)

    @JavascriptInterface
    fun hideCredits()

    @JavascriptInterface
    fun jsTracker(js: String, userAgent: String?)

    @JavascriptInterface
    fun onPlayerProgress(progressMillis: Long)
}
