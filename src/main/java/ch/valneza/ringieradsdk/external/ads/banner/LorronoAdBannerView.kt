package ch.valneza.ringieradsdk.external.ads.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.banner.AdControllerListener
import ads.banner.BannerAdController
import app.ads.logging.AdLogger
import app.ads.sdk.LorronoAdSdk
import app.util2.AdBannerViewUtils
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * A custom view that displays a banner advertisement.
 *
 * This view is responsible for loading, displaying, and managing the lifecycle of a banner ad.
 * It uses `BannerAdController` to handle the ad loading logic and provides callbacks for ad events.
 * It also supports lazy loading of ads when the view becomes visible on the screen.
 *
 * Usage:
 * - Add this view to your layout XML.
 * - In your activity or fragment, call `loadAd()` to request an ad from a specific channel and placement.
 * - Set an `adBannerLoadListener` to receive callbacks for ad load success or failure.
 * - Call `destroy()` when the view is no longer needed to clean up resources.
 *
 * @param context The context the view is running in, through which it can
 *        access the current theme, resources, etc.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a
 *        reference to a style resource that supplies default values for
 *        the view. Can be 0.
 * @param defStyleRes A resource identifier of a style resource that
 *        supplies default values for the view, used only if
 *        views other than those in the style don't provide definitions
 *        of values.
 */
class LorronoAdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), AdBanner {

    // URLs of neighboring content, passed along with each ad request.
    private var neighboringContentUrls: List<String>? = null

    private val keywords = mutableMapOf<String, Any>()
    /**
     * A weak reference to the controller; [controller] keeps it alive until [destroy], so a view not
     * yet attached (a welcome ad loading) still sends its request.
     */
    private var adRef: WeakReference<BannerAdController>? = null
    private var controller: BannerAdController? = null
    private var handler: Handler? = null
    private var loadingRunnable: Runnable? = null

    internal var loadingTriggered = false
    internal var lastPosition: Int = 0

    /**
     * Listener to be notified of ad load events.
     */
    var adBannerLoadListener: AdBanner.LoadListener? = null
        set(value) {
            // Forwarded to the live controller as well, so a listener set after loading still gets
            // callbacks; setting null in destroy() detaches it there too.
            adRef?.get()?.setBannerListener(value)
            field = value
        }

    init {
        initAdView()
    }

    fun setNeighboringContentUrls(urls: List<String>) {
        neighboringContentUrls = urls
    }

    private fun attachAdView() {
        adRef?.get()?.getAdView()?.let {
            if (childCount > 0) {
                removeAllViews()
            }
            addView(it)
        }
    }

    private fun initAdView() {
        val lorronoAdSdk = LorronoAdSdk
        val adBannerController = BannerAdController(
            lorronoAdSdk.getAsyncManager(),
            this,
            lorronoAdSdk.getTagManagerConfigProvider(),
            lorronoAdSdk.getKeywordsProvider(),
            lorronoAdSdk.getLorronoAdSizesManager(),
            lorronoAdSdk.getPosCounterManager(),
            lorronoAdSdk.getInitializerManager(),
            lorronoAdSdk.getPpidManager(),
            lorronoAdSdk.getAudienzzManager()
        )
        adRef = WeakReference(adBannerController)
        controller = adBannerController
    }

    private fun loadAdWithConfig(channel: String, placementOrAlias: String, sizes: List<String>) {
        // Clear previous content before loading a new one
        removeAllViews()

        // Looks the key up case-insensitively, so "PageType" or "PAGETYPE" added by callers is
        // still found; falls back to "pagetype" when absent.
        val keyPageType = keywords.keys.find {
            it.lowercase(Locale.ROOT) == "pagetype".lowercase(Locale.ROOT)
        } ?: "pagetype"
        // A value added through addKeywordsWithList is a list, so the safe cast yields null and no
        // pageType is sent.
        val pageType = keywords[keyPageType] as? String

        AdLogger.verbose("Init Ad: Init ad config for channel = $channel, placement = $placementOrAlias${if (!pageType.isNullOrEmpty()) " and pageType = $pageType" else ""}")

        adRef?.get()?.requestAd(
            placementOrAlias,
            channel,
            keywords,
            neighboringContentUrls,
            pageType,
            sizes
        )

        // The load callback is registered after the first lazy-loading pass, so it only drives the
        // reload after a request finishes.
        handleLazyLoading()
        registerLoadCallback()
    }

    private fun scheduleLoadingCheck(displayMargin: Int) {
        removeAllViews()
        // Polls on the main thread every 100 ms until the view is close enough to the visible
        // area, with displayMargin as the extra distance; polling stops once the ad is loaded, or
        // on detach or destroy.
        handler = Handler(Looper.getMainLooper())
        loadingRunnable = object : Runnable {
            override fun run() {
                if (AdBannerViewUtils.adjustForScrollOverlap(this@LorronoAdBannerView, displayMargin)) {
                    adRef?.get()?.loadCurrentAd()
                    // Removing itself guards against a duplicate post still queued from an earlier
                    // schedule.
                    handler?.removeCallbacks(this)
                    loadOrAttachAd()
                } else {
                    handler?.postDelayed(this, 100)
                }
            }
        }
        handler?.post(loadingRunnable as Runnable)
    }

    private fun handleLazyLoading() {
        loadingRunnable?.let { handler?.removeCallbacks(it) }
        // When the controller has no lazyLoading setting, nothing is loaded or attached here.
        adRef?.get()?.getLazyLoading()?.let { loading ->
            if (loading.enabled && AdBannerViewUtils.findScrollParent(this) != null) {
                scheduleLoadingCheck(loading.offset ?: 0)
            } else {
                adRef?.get()?.loadCurrentAd()
                loadOrAttachAd()
            }
        }
    }

    private fun registerLoadCallback() {
        adRef?.get()?.listener = object : AdControllerListener {
            override fun onAdRequestFinished() {
                // Each finished request clears the old view and reruns lazy loading, so the next
                // ad waits for visibility again.
                removeAllViews()
                handleLazyLoading()
            }
        }
    }

    // For these ads the view is attached only once the controller's trigger callback fires.
    private fun loadOrAttachAd() {
        adRef?.get()?.let { adController ->
            if (adController.isAppNexus()) {
                adController.setInteractionCallback {
                    loadingTriggered = true
                    attachAdView()
                }
            } else {
                attachAdView()
            }
        }
    }

    override fun loadAd(placementOrAlias: String, channel: String, sizes: List<String>) {
        // Posted to the main looper, so loadAd may be called from any thread and view changes run
        // on the UI thread.
        Handler(Looper.getMainLooper()).post { loadAdWithConfig(channel, placementOrAlias, sizes) }
    }

    /**
     * Returns debug information about the current ad state.
     */
    val debugInfo: LorronoAdBannerDebugInfo
        get() = (adRef?.get()?.getDebugInfo()) ?: LorronoAdBannerDebugInfo()

    fun addKeyword(keyword: String, value: String) {
        keywords[keyword] = value
    }

    fun addKeywords(keywords: Map<String, String>) {
        this.keywords.putAll(keywords)
    }

    fun addKeywordsWithList(keywords: Map<String, List<String>>) {
        // Values are stored as lists, which the pageType lookup does not read.
        this.keywords.putAll(keywords)
    }

    /**
     * Returns true when there is no parent, and false only when the parent is not a ViewGroup.
     */
    fun detachFromParent(): Boolean {
        if (parent != null) {
            return (parent as? ViewGroup)?.let {
                it.removeView(this)
                true
            } ?: false
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adRef?.get()?.registerInitializer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops visibility polling while off-screen; it is not rescheduled on reattach until the
        // next request finishes.
        loadingRunnable?.let {
            handler?.removeCallbacks(it)
        }

        adRef?.get()?.unregisterInitializer()
    }

    /**
     * Must be called during the destroying lifecycle of the view to properly invoke onDestroy
     * methods from the underlying ad managers.
     */
    fun destroy() {
        // Cleared first so the controller loses its listener before it is destroyed.
        adBannerLoadListener = null

        removeAllViews()
        detachFromParent()

        adRef?.get()?.destroy()
        adRef?.clear()
        adRef = null
        controller = null

        loadingRunnable?.let { handler?.removeCallbacks(it) }
        loadingRunnable = null
        handler = null

        clearKeywords()
    }

    /**
     * Call when adView is visited on the Paused state.
     */
    fun pauseAd() {
        adRef?.get()?.pause()
    }

    /**
     * Call when adView is visited on the Resume state.
     */
    fun resumeAd() {
        adRef?.get()?.resume()
    }

    internal fun setupParamsForSydaNo(isSydaNo: Boolean) {
        // Refresh is enabled only for welcome ads, and turned off otherwise.
        adRef?.get()?.setRefreshEnabled(isSydaNo)
    }

    /**
     * Clears all custom keywords that have been added to this ad banner.
     */
    fun clearKeywords() {
        keywords.clear()
    }
}
