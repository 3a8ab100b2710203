/*
 * Hosts an ad player page inside a WebView and connects it to AdCore. The constructor builds and
 * configures the WebView on the main dispatcher, registers this object as the page's
 * adPlayerOutput interface and loads the player HTML. After the first page load, navigations go to
 * AdUrlInterceptClient and the player is started by script. Page callbacks forward events and
 * progress to AdCore, while view work such as slot bounds and the background image is posted to
 * the main thread and attached either at once or later in render. release2 tears down the WebView
 * and its helpers.
 */
package app.adplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebViewFeature
import ads.assets.AdAssetLoader
import app.backgroundimage.BackgroundImageLoader
import app.backgroundimage.ScriptCallback
import ad.video.AdComponent
import adcore.AdCore
import darkmode.DarkModeCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.perflog.Loggers
import threading.AppDispatchers
import app.sdk.util.MainThreadRunner
import tv.melsadex.sdk.core.components.player.adplayer.studio.StudioSlotBounds
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.engine.bridges.AdPlayerBridge
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.imageManager.ImageDownloader
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import app.webview2.AdWebChromeClient
import app.webview2.AdWebViewClient
import app.webview2.DestroyableWebView

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
class AdPlayerComponent(
    assetVersion: String,
    userAgent: String,
    videoAsset: VideoAsset,
    adCoreInput: AdCore,
    context: Context,
    loggers: Loggers
): AdComponent(videoAsset, adCoreInput, context, loggers),
    AdPlayerBridge.AdPlayerControl,
    AdPlayerOutput,
    ScriptCallback
{

    companion object {
        private const val TAG = "AdPlayerComponent"
    }

    // Assigned only inside the init coroutine, so every member that touches it needs that
    // coroutine to have run first; if setup throws, it stays unassigned.
    private lateinit var webView: DestroyableWebView
    // Both helpers stay null until the page asks for them through a JavaScript callback; render
    // and those callbacks each attach them, so whichever happens second does the attaching.
    private var slotBounds: StudioSlotBounds? = null
    private var fixedBackground: BackgroundImageLoader? = null

    init {
        // The WebView must be created and configured on the main thread; launching here means
        // setup finishes after the constructor returns, not during it.
        CoroutineScope(AppDispatchers.main).launch {
            try {
                webView = DestroyableWebView(context, null, 0)
                webView.tag = "EvreMexPlayerWebView"

                val html = AdAssetLoader.loadPlayerHtml(assetVersion, context)

                // Match the WebView force dark setting to the system night mode (if the FORCE_DARK feature is supported)
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    when (context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO,  // system in light theme
                        Configuration.UI_MODE_NIGHT_UNDEFINED ->  {
                            // force dark off
                            DarkModeCompat.setForceDark(webView.settings, 0)
                        }

                        Configuration.UI_MODE_NIGHT_YES -> {  // system in dark theme
                            // force dark on
                            DarkModeCompat.setForceDark(webView.settings, 2)
                        }
                    }
                }

                with(webView.settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    userAgentString = userAgent
                    @Suppress("DEPRECATION") setAppCacheEnabled(false)
                    // With caching off, the player page and its resources are fetched fresh on
                    // each load.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false

                // Lets the player start video from script without a user tap.
                webView.settings.mediaPlaybackRequiresUserGesture = false

                // Transparent so content behind the WebView in the media view stays visible.
                webView.setBackgroundColor(Color.TRANSPARENT)

                webView.webViewClient = object : AdWebViewClient() {
                    // Replacing the client inside this callback makes it fire only once, and
                    // swapping before initPlayer sends any navigation the player triggers to the
                    // ad core.
                    override fun onPageFinished(view: WebView, url: String) {
                        // Once the page has loaded, hand further navigations over to the ad core
                        webView.webViewClient = AdUrlInterceptClient(adCoreInput)
                        webView.evaluateJavascript("AdPlayerModule.initPlayer(${videoAsset.h()})", null)
                    }
                }

                webView.webChromeClient = AdWebChromeClient(true)

                // Registered before the load call because a JavaScript interface only becomes
                // visible to pages loaded after it is added.
                webView.addJavascriptInterface(this@AdPlayerComponent, "adPlayerOutput")
                loadHtmlContent(html)

            } catch (e: Exception) {
                // Setup failures are logged locally and remotely but not rethrown, leaving the
                // component without a loaded page.
                MelsadexLog.e(TAG, "Failed to initialize AdPlayer", e)
                loggers.sumoLogger?.e("$TAG.init", "Failed to initialize AdPlayer", e)
            }
        }
    }

    private fun loadHtmlContent(adPlayerHtmlContent: String?) {
        // AdPlayerConfig.url is declared null, so normally the asset HTML is loaded against the
        // asset's base URL; setting it loads that URL instead and ignores the HTML.
        val localTestUrl = AdPlayerConfig.url
        if (localTestUrl != null) {
            webView.loadUrl(localTestUrl)
        } else {
            val baseUrl = videoAsset.d()
            webView.loadDataWithBaseURL(baseUrl, adPlayerHtmlContent!!, "text/html", "utf-8", null)
        }
    }

    override fun onScriptLoaded(js: String) {
        // The script can arrive off the main thread, while WebView calls must run on it.
        MainThreadRunner.runOnMainThread {
            webView.evaluateJavascript(js, null)
        }
    }

    override fun onScriptError(exception: Exception) {
        MelsadexLog.e(TAG, "onStudioError", exception)
        loggers.sumoLogger?.e("$TAG.onStudioFeatureError", "Studio feature error", exception)
    }

    override fun evaluateJavascript(script: String) {
        // Posted to the main thread in a fresh scope, so the script runs later and callers do not
        // wait for it.
        CoroutineScope(AppDispatchers.main).launch {
            webView.evaluateJavascript(script, null)
        }
    }

    override fun render(mediaView: MediaView) {
        mediaView.addView(webView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // If the player became ready or set a background before render, those helpers already
        // exist and are attached here; otherwise the callbacks attach them later.
        slotBounds?.d(mediaView)
        fixedBackground?.attachTo(mediaView)
    }

    @JavascriptInterface
    override fun notifyPlayerEvent(event: String) {
        adCoreInput.notifyPlayerEvent(event)
    }

    @JavascriptInterface
    override fun notifyPlayerReady() {
        loggers.perfRemoteLogger.log(SumoLogger.Companion.b_2.AdPlayerReady.a())
        MelsadexLog.d(TAG, "notifyAdPlayerReady")
        adCoreInput.onPlayerReady(this, webView)

        // JavaScript interface methods run on a WebView background thread, so the view work is
        // posted to the main thread while the AdCore calls above run where they are.
        MainThreadRunner.runOnMainThread {
            // Create the slot bounds tracker for the player
            slotBounds = StudioSlotBounds(this@AdPlayerComponent)

            // Attach the slot bounds to the current parent, if any
            webView.parent?.let { parent ->
                if (parent is ViewGroup) {
                    slotBounds?.d(parent)
                }
            }
            // Registered so the tracker follows later attach and detach of the WebView, such as
            // when render adds it to a media view.
            webView.addOnAttachStateChangeListener(slotBounds)
        }
    }

    @JavascriptInterface
    override fun notifyProgressUpdated(currentTime: Long, durationTime: Long) {
        // Only the current time is passed on; durationTime is not used.
        adCoreInput.onProgressUpdated(currentTime)
    }

    override fun release2() {
        // The WebView is scheduled for destruction first, then the slot tracker and background
        // loader are released if they were ever created.
        webView.scheduleDestroy()
        slotBounds?.f()
        fixedBackground?.release()
    }

    /**
     * Sets a fixed background image loaded from the given URL.
     * @param imageUrl The URL of the image to display as background
     */
    @JavascriptInterface
    override fun setFixedBackgroundImage(imageUrl: String) {
        MainThreadRunner.runOnMainThread {
            // Each call creates a new loader and stores it in place of the previous one.
            fixedBackground = BackgroundImageLoader(this@AdPlayerComponent, imageUrl, ImageDownloader())

            // If the web view already has a parent, attach the fixed background to it
            webView.parent?.let { parent ->
                if (parent is ViewGroup) {
                    fixedBackground?.attachTo(parent)
                }
            }
        }
    }
}
