/*
 * Loads one full-width ad banner into a weakly held view, then inserts it as the first child of a
 * caller's root layout, either at a fixed height or tied to a scroll view whose scrolling drives
 * an AdBannerScroller. loadSydaNo creates the view, sets LOADING and installs sydaNoListener. A
 * showSydaNo call made while loading only records the root (and scroll view), and onAdLoaded
 * repeats that call once the ad is ready. After insertion, a posted task resizes the ad, sends its
 * size to the page and injects click handlers for the page's scroll and close buttons, whose
 * alerts come back through SydaNoChromeClient. detachViewFromParent is reached from load failures,
 * the close button and the parent's onDestroy, and clears the held views, context and callbacks.
 */
package ch.valneza.ringieradsdk.internal.sydano

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.logging.AdLogger
import app.ads.sdk.LorronoAdSdk
import app.banner.scroll.AdBannerScroller
import app.banner.scroll.LoadState
import app.banner.scroll.ScrollCallback
import app.banner.scroll.SydaNoChromeClient
import app.banner.scroll.createResultCallback
import app.consent.prefs.ConsentPreferences
import app.util2.AdBannerViewUtils
import app.util2.evaluateCondition
import app.util2.getScreenWidthDp
import app.util2.pxToDpInt
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private const val TAG = "SydaNoManager"

/**
 * loadAd receives placementId and category; adjustSydaNoSize multiplies the ad height by
 * heightScaleCoefficient, so 600 px with 0.5 becomes 300 px.
 */
internal class SydaNoManager(
    private val placementId: String,
    private val category: String,
    private val heightScaleCoefficient: Float,
) {

    /**
     * Set by loadSydaNo, invoked at the end of detachViewFromParent and then cleared, so it fires
     * at most once per load.
     */
    private var managerCloseCallback: (() -> Unit)? = null
    /**
     * Used only in the debug overlay, under WELCOME_AD_EOD_KEY.
     */
    private var eodNextLoadTime: String? = null

    /**
     * Held weakly, so the manager does not keep the ad view alive; each access goes through get()
     * with safe calls and does nothing once the view is collected.
     */
    internal var sydaNo: WeakReference<LorronoAdBannerView>? = null
    private var weakContext: WeakReference<Context>? = null
    private var sydaNoAnimator: WeakReference<AdBannerScroller>? = null
    private var currentScrollView: WeakReference<View>? = null
    private var currentRootLayout: WeakReference<ViewGroup>? = null
    /**
     * The Main dispatcher runs the observer registration and the configure callback on the UI
     * thread, after the launching call has returned.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The explicit height from the fixed-height showSydaNo; when it is null, adjustSydaNoSize
     * reads the view's measured height instead.
     */
    private var height: Int? = null
    private var sydaNoClickListener: ScrollCallback? = null
    /**
     * Becomes LOADING in loadSydaNo and returns to NONE in each listener callback; while it is
     * LOADING, showSydaNo defers and loadSydaNo refuses a second load.
     */
    private var sydaNoCurrentState: LoadState = LoadState.NONE
    private var sydaNoResultCallback: ((LorronoAdError?) -> Unit)? = null
    private var sydaNoConfigureCallback: ((LorronoAdBannerView) -> Unit)? = null
    /**
     * Set by the fixed-height showSydaNo; it chooses which overload onAdLoaded replays and turns
     * off the animator actions in the button handlers.
     */
    private var withoutAnimator = false

    /**
     * A single instance, so the same object that was added as an observer can later be removed.
     */
    private val parentLifecycleListener = ParentLifecycleListener(this@SydaNoManager)

    /**
     * The listener is removed from the ad view in detachViewFromParent and kept here, so an ad
     * view created by a later loadSydaNo receives it again.
     */
    private var sydaNoListener: AdBanner.LoadListener? = object : AdBanner.LoadListener {
        override fun onAdLoaded(ad: LorronoAdBannerView) {
            // NONE has to be set before the replay below; otherwise showSydaNo would hit the
            // LOADING branch again and only store the root.
            sydaNoCurrentState = LoadState.NONE
            // Both success and quiet failure stamp the current epoch milliseconds here; adFailed
            // does not.
            ConsentPreferences.setTimedBlockerAll(System.currentTimeMillis())
            // Installs the chrome client that routes the injected buttons' alerts to this manager
            // before the ad is shown.
            findWebViewAndInjectSettings()
            sydaNoResultCallback?.invoke(null)
            // When showSydaNo ran during loading it only stored the root (and scroll view), so
            // insertion is replayed here once the ad is ready; withoutAnimator picks which
            // overload to repeat.
            currentRootLayout?.get()?.let {
                if (withoutAnimator) {
                    height?.let {
                        showSydaNo(
                            currentRootLayout?.get() ?: return,
                            height ?: return,
                            sydaNoClickListener
                        )
                    }
                } else {
                    currentScrollView?.get()?.let { view ->
                        showSydaNo(currentRootLayout?.get() ?: return, view, sydaNoClickListener)
                    }
                }
            }
        }

        override fun adFailed(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean) {
            // A failed load reports the error and then tears everything down, so any later
            // showSydaNo finds no ad view and does nothing.
            sydaNoCurrentState = LoadState.NONE
            sydaNoResultCallback?.invoke(error)
            detachViewFromParent()
        }

        override fun onAdFailedQuietly(
            error: LorronoAdError,
            willWaterfall: Boolean,
            willRefresh: Boolean
        ) {
            // Differs from adFailed only in also stamping the current time into
            // ConsentPreferences.
            sydaNoCurrentState = LoadState.NONE
            ConsentPreferences.setTimedBlockerAll(System.currentTimeMillis())
            sydaNoResultCallback?.invoke(error)
            detachViewFromParent()
        }
    }

    /**
     * Inserts the ad without scroll handling. Nothing happens when no ad view exists, either
     * because loadSydaNo was never called or because the ad was detached.
     */
    fun showSydaNo(
        rootLayout: ViewGroup,
        height: Int?,
        listener: ScrollCallback?,
    ) {
        // These three values are stored so that onAdLoaded can repeat this exact call if the ad is
        // still loading.
        this.height = height
        sydaNoClickListener = listener
        withoutAnimator = true
        sydaNo?.get()?.let { ad ->
            when(sydaNoCurrentState) {
                LoadState.LOADING -> {
                    AdLogger.instance.verbose("$TAG: Welcome Ad still loading, waiting for the result...")
                    currentRootLayout = WeakReference(rootLayout)
                }
                else -> {
                    // A non-null parent means the ad is already inserted, so repeated calls,
                    // including the replay from onAdLoaded, add it only once.
                    if (ad.parent == null) {
                        // If the context has been collected, the method returns here before the
                        // view is added.
                        LorronoAdSdk.getLorronoAdDebugManager().addDebugOverlay(
                            ad,
                            context = weakContext?.get() ?: return,
                            mapOf(WELCOME_AD_EOD_KEY to eodNextLoadTime)
                        )
                        // Index 0 makes the ad the first child of the root.
                        WeakReference(rootLayout).get()?.addView(ad, 0)
                        // Posted to the main looper so the resize runs after the add has been
                        // processed, rather than inside this call.
                        Handler(Looper.getMainLooper()).post {
                            val welcomeWebView = adjustSydaNoSize(ad, height)
                            attachButtonScripts(welcomeWebView)
                        }
                        AdLogger.instance.verbose("$TAG: Welcome Ad inserted successfully")
                    } else {
                        AdLogger.instance.verbose("$TAG: Welcome Ad already inserted")
                    }
                }
            }
        }
    }

    /**
     * Inserts the ad and hands the scroll view to a new AdBannerScroller, which expands the ad and
     * follows the scrolling; only ScrollView, NestedScrollView and RecyclerView are accepted.
     */
    fun showSydaNo(
        rootLayout: ViewGroup,
        scrollView: View,
        listener: ScrollCallback?
    ) {
        sydaNoClickListener = listener
        sydaNo?.get()?.let { ad ->
            when(sydaNoCurrentState) {
                LoadState.LOADING -> {
                    AdLogger.instance.verbose("$TAG: Welcome Ad still loading, waiting for the result...")
                    currentScrollView = WeakReference(scrollView)
                    currentRootLayout = WeakReference(rootLayout)
                }
                else -> {
                    if (ad.parent == null) {
                        LorronoAdSdk.getLorronoAdDebugManager().addDebugOverlay(
                            ad,
                            context = weakContext?.get() ?: return,
                            mapOf(WELCOME_AD_EOD_KEY to eodNextLoadTime)
                        )
                        WeakReference(rootLayout).get()?.addView(ad, 0)
                        // A new scroller is created for each insertion and replaces any earlier
                        // reference.
                        sydaNoAnimator = WeakReference(
                            AdBannerScroller(ad)
                        )
                        // For any other view type the method returns at the else branch with the
                        // ad already added, so no expansion, resize or button scripts follow.
                        when (val nextScrollView = WeakReference(scrollView).get()) {
                            is ScrollView -> {
                                sydaNoAnimator?.get()?.attachScrollTarget(scrollView = nextScrollView)
                            }
                            is NestedScrollView -> {
                                sydaNoAnimator?.get()?.attachScrollTarget(nestedScrollView = nextScrollView)
                            }
                            is RecyclerView -> {
                                sydaNoAnimator?.get()?.attachScrollTarget(recyclerView = nextScrollView)
                            }
                            else -> {
                                AdLogger.instance.verbose("$TAG: Unsupported View! View should be a ScrollView, NestedScrollView or RecyclerView")
                                return
                            }
                        }
                        sydaNoAnimator?.get()?.expandWithAnimation()
                        Handler(Looper.getMainLooper()).post {
                            // With no explicit height, sydaNo.height is read after the post,
                            // once the view has been measured.
                            val welcomeWebView = adjustSydaNoSize(ad)
                            attachButtonScripts(welcomeWebView)
                        }
                        AdLogger.instance.verbose("$TAG: Welcome Ad inserted successfully")
                    } else {
                        AdLogger.instance.verbose("$TAG: Welcome Ad already inserted")
                    }
                }
            }
        }
    }

    /**
     * Launched on the main scope because Lifecycle.addObserver has to be called on the main
     * thread.
     */
    private fun addParentLifecycleObserver(lifecycleOwner: LifecycleOwner) = scope.launch {
        lifecycleOwner.lifecycle.addObserver(parentLifecycleListener)
    }

    /**
     * Example: with height 600 and a coefficient of 0.5, the layout height becomes 300 px, and
     * pxToDpInt(300f) is sent with the screen width in dp through updateSize. The web view is
     * still returned when the context is gone, so the button scripts can attach.
     */
    private fun adjustSydaNoSize(sydaNo: LorronoAdBannerView, height: Int? = null): WebView? {
        val welcomeWebView = AdBannerViewUtils.findWebView(sydaNo)
        if (welcomeWebView != null) {
            val originalHeight = height ?: sydaNo.height
            val currentAdjustedHeight = originalHeight.times(heightScaleCoefficient)
            val dpToPxAdjustedHeightInt =
                weakContext?.get()?.pxToDpInt(currentAdjustedHeight) ?: return welcomeWebView
            val screenWidth = weakContext?.get()?.getScreenWidthDp() ?: return welcomeWebView
            // Only the height changes; the width keeps whatever the layout params already hold.
            val adLayoutParams = sydaNo.layoutParams as ViewGroup.LayoutParams
            // The layout height is rounded to whole pixels, so 299.6 becomes 300.
            adLayoutParams.height = currentAdjustedHeight.roundToInt()
            sydaNo.layoutParams = adLayoutParams
            val script = buildUpdateSizeScript(dpToPxAdjustedHeightInt, screenWidth)
            welcomeWebView.evaluateJavascript(script, createResultCallback())
            // resets margins in web-page
            welcomeWebView.evaluateJavascript(UPDATE_MARGIN_WELCOME_AD_SCRIPT, createResultCallback())
        } else {
            return welcomeWebView
        }
        return welcomeWebView
    }

    /**
     * Each handler is injected only inside the block passed to evaluateCondition, after the page
     * has been checked for that element; a null web view skips both.
     */
    private fun attachButtonScripts(welcomeWebView: WebView?) {
        AdLogger.instance.verbose("$TAG: The injection of scripts for listening to buttons has begun")
        // insert listener on scroll button in article
        welcomeWebView?.let { webView ->
            val javascriptCheckThatButtonExistScroll = "(document.getElementsByClassName('scroll-down')[0] !== undefined)"
            webView.evaluateCondition(javascriptCheckThatButtonExistScroll) {
                // button exist, evaluate script to inject button listener
                AdLogger.instance.verbose("$TAG: Scroll button script successfully injected")
                webView.evaluateJavascript(
                    SCROLL_BUTTON_WELCOME_AD_SCRIPT,
                    createResultCallback()
                )
            }
        }

        // insert listener on close button
        welcomeWebView?.let { webView ->
            val javascriptCheckThatButtonExistClose = "(document.getElementsByClassName('closeBtn-container')[0] !== undefined)"
            webView.evaluateCondition(javascriptCheckThatButtonExistClose) {
                // button exist, evaluate script to inject button listener
                AdLogger.instance.verbose("$TAG: Close button script successfully injected")
                webView.evaluateJavascript(
                    CLOSE_BUTTON_WELCOME_AD_SCRIPT,
                    createResultCallback()
                )
            }
        }
    }

    /**
     * The injected close script calls alert("close_ad"), and SydaNoChromeClient sends that
     * here.
     */
    private fun onCloseButtonClicked() {
        sydaNoClickListener?.onCollapsed()
        // In fixed-height mode only the listener is told, and the ad is not detached here.
        if (!withoutAnimator) {
            // Detach runs from the collapse callback, so the view is removed only after the
            // collapse animation.
            sydaNoAnimator?.get()?.collapseWithCallback { this.detachViewFromParent() }
            AdLogger.instance.verbose("$TAG: Welcome Ad detached successfully")
        }
    }

    /**
     * Runs on the scroll-down button's alert; in scroll mode it also resets the scroller's
     * positions.
     */
    private fun onScrollToArticleClicked() {
        sydaNoClickListener?.onExpanded()
        if (!withoutAnimator) {
            sydaNoAnimator?.get()?.resetScrollPositions(true)
        }
    }

    private fun removeParentLifecycleObserver(lifecycleOwner: LifecycleOwner) = scope.launch {
        lifecycleOwner.lifecycle.removeObserver(parentLifecycleListener)
    }

    fun detachViewFromParent() {
        // Cleared first so that late load callbacks from this ad view no longer reach the manager.
        sydaNo?.get()?.adBannerLoadListener = null
        currentScrollView?.clear()
        currentScrollView = null
        currentRootLayout?.clear()
        currentRootLayout = null
        sydaNoAnimator?.clear()
        sydaNoAnimator = null

        // If the context has been collected, this returns early and leaves the ad view, the
        // callbacks and the close callback in place.
        val nextContext = weakContext?.get() ?: return

        if (nextContext is LifecycleOwner) {
            removeParentLifecycleObserver(nextContext)
        }

        weakContext?.clear()
        weakContext = null

        (sydaNo?.get()?.parent as? ViewGroup)?.removeView(sydaNo?.get())
        sydaNo?.get()?.destroy()

        sydaNo?.clear()
        sydaNo = null
        height = null

        // Event callbacks
        sydaNoClickListener = null
        sydaNoResultCallback = null
        sydaNoConfigureCallback = null
        sydaNoAnimator = null

        // Invoked last, after the state above has been cleared.
        managerCloseCallback?.invoke()
        managerCloseCallback = null
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "WebViewApiAvailability")
    fun findWebViewAndInjectSettings() {
        val webView = sydaNo?.get()?.let {
            AdBannerViewUtils.findWebView(it)
        } ?: return
        webView.settings.javaScriptEnabled = true
        webView.settings.displayZoomControls = false
        webView.settings.builtInZoomControls = false
        webView.settings.setSupportZoom(false)

        // The existing client is passed into SydaNoChromeClient together with the two click
        // handlers, rather than being discarded.
        val originalChromeClient = webView.webChromeClient
        webView.webChromeClient = SydaNoChromeClient(
            originalChromeClient,
            { onScrollToArticleClicked() },
            { onCloseButtonClicked() }
        )
    }

    /**
     * The weak context is replaced even when a load is already running, but the callbacks from the
     * first call are kept. When called on the main thread, configure runs after this method
     * returns, and so after loadAd.
     */
    fun loadSydaNo(
        context: Context,
        eodNextLoadTime: String? = null,
        result: ((LorronoAdError?) -> Unit)? = null,
        configure: ((LorronoAdBannerView) -> Unit)? = null,
        closeListener: () -> Unit,
    ) {
        weakContext = WeakReference(context)
        if (sydaNoCurrentState == LoadState.LOADING) {
            AdLogger.instance.verbose("$TAG: Welcome Ad already loading")
            return
        }
        this.eodNextLoadTime = eodNextLoadTime
        sydaNoResultCallback = result
        managerCloseCallback = closeListener
        sydaNoConfigureCallback = configure
        // A missing context returns here, before any state change below, so the state stays as it
        // was.
        sydaNo = WeakReference(
            LorronoAdBannerView(weakContext?.get() ?: return)
        )
        weakContext?.get()?.let {
            if (it is LifecycleOwner) {
                addParentLifecycleObserver(it)
            }
        }
        sydaNo?.get()?.let {
            scope.launch {
                sydaNoConfigureCallback?.invoke(it)
            }
        }
        // Full width with wrapped height; adjustSydaNoSize later overwrites the height.
        sydaNo?.get()?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sydaNo?.get()?.setupParamsForSydaNo(true)
        sydaNo?.get()?.loadAd(placementId, category)
        sydaNoCurrentState = LoadState.LOADING
        sydaNo?.get()?.adBannerLoadListener = sydaNoListener
    }

    /**
     * Drops only the result and configure callbacks; the close callback and the ad view stay.
     */
    fun resetSydaNoResultCallback() {
        sydaNoResultCallback = null
        sydaNoConfigureCallback = null
    }

    companion object SizeScriptBuilder {

        const val WELCOME_AD_EOD_KEY = "eod_welcome_ad"
        /**
         * Sets onclick on the first scroll-down element; a click raises an alert, which WebView
         * delivers to the installed chrome client.
         */
        const val SCROLL_BUTTON_WELCOME_AD_SCRIPT =
            "javascript:(function(){" +
                    "var button = document.getElementsByClassName('scroll-down')[0];" +
                    "console.log(\"scroll button script injection process. button =\", button);" +
                    "button.onclick = function() { " +
                    "console.log(\"scroll\"); " +
                    "alert(\"scroll_to_article\"); " +
                    "}" +
                    "})();"
        const val CLOSE_BUTTON_WELCOME_AD_SCRIPT =
            "javascript:(function(){" +
                    "var button = document.getElementsByClassName('closeBtn-container')[0];" +
                    "console.log(\"close button script injection process. button =\", button);" +
                    "button.onclick = function() { " +
                    "console.log(\"close\"); " +
                    "alert(\"close_ad\"); " +
                    "}" +
                    "})();"
        /**
         * Zeroes the body margin so the page fills the resized view.
         */
        const val UPDATE_MARGIN_WELCOME_AD_SCRIPT = "javascript:(function() { document.body.style.margin='0'; })();"

        /**
         * Width comes first, so buildUpdateSizeScript(150, 411) gives updateSize(411,150); the
         * page has to define updateSize.
         */
        fun buildUpdateSizeScript(height: Int, width: Int): String = "updateSize($width,${height})"
    }
}
