/*
 * Adapts an AppNexus/Xandr BannerAdView to the BannerAdHost contract, so a container view can show
 * Xandr banners and native ads. setParameters configures the ad view and builds the
 * AutoRefreshManager, and loadAd then starts a request. Both read lateinit state, so setParameters
 * must run first, and the pause, resume and destroy hooks touch that same state. Results come back
 * through one AdListener object, which schedules the next refresh, rebuilds the debug info and
 * forwards the outcome to the external load listener and the host listener. The container, its
 * context and the ad view are held only through weak references, and onDestroy releases the ad
 * view in a coroutine on the main thread.
 */
package admob.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toLorronoAdDebugInfo
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.appnexus.opensdk.XandrAd
import app.ads.refresh.AutoRefreshManager
import app.ads.LorronoAds
import app.ads.logging.AdLogger
import app.ads.sdk.LorronoAdSdk
import app.util2.evaluateCondition
import app.util2.findWebView
import app.util2.joinWithoutWhitespace
import app.util2.numberedList
import app.util2.splitByComma
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * sydaNo changes three things: a loaded banner is reported only after a check on its web view, the
 * requested size becomes 1100x1100, and no debug icon is added. With a null container, the
 * container updates behind safe calls are skipped.
 */
internal class XandrBannerAdapter(
    private val bannerContainer: LorronoAdBannerView? = null,
    private val sydaNo: Boolean = false,
) : BannerAdHost {

    // -----------------------------------------------------------------------
    // Internal state
    // -----------------------------------------------------------------------
    private lateinit var adParameters: AdParameters
    /**
     * Receives the load outcome. The native-load and failure paths set it to null after notifying
     * it, so it hears about those once, while regular banner loads leave it in place.
     */
    var bannerListener: AdBanner.LoadListener? = null
        private set
    /**
     * Notified through onEvent only when a load fails or the SDK is found uninitialised.
     */
    var adapterListener: BannerAdHost.Listener? = null
        private set

    private val bannerViewRef: WeakReference<LorronoAdBannerView> =
        WeakReference(bannerContainer)

    /**
     * The container's context at construction time, or null when no container was given.
     */
    private val contextRef: WeakReference<Context> =
        WeakReference(bannerViewRef.get()?.context)

    /**
     * Created in the constructor, using the SDK-wide context when the container has none.
     * releaseViews sets it to null, after which getView returns null and the scheduled reload
     * lambdas do nothing.
     */
    private var adViewRef: WeakReference<BannerAdView>? =
        WeakReference(BannerAdView(contextRef.get() ?: LorronoAdSdk.context))

    /**
     * Runs on each successful non-native banner load, before debug info and listeners are updated;
     * onDestroy clears it.
     */
    private var pendingCallback: (() -> Unit)? = null

    private var debugInfo: LorronoAdBannerDebugInfo? = null
    override fun getDebugInfo(): LorronoAdBannerDebugInfo? = debugInfo

    /**
     * Built by applyAdParameters, so a callback, onPause or onResume that runs before
     * setParameters would find it uninitialised.
     */
    private lateinit var autoRefreshManager: AutoRefreshManager

    // -----------------------------------------------------------------------
    // AdListener
    // -----------------------------------------------------------------------
    @SuppressLint("SetJavaScriptEnabled")
    private var adListener: AdListener? = object : AdListener {
        @SuppressLint("JavascriptInterface")
        override fun onAdLoaded(adView: AdView?) {
            // With sydaNo, onBannerLoaded runs only after evaluateCondition calls back on the ad's
            // web view. The call is posted to the main looper so reporting happens on the main
            // thread. If no web view is found, this load is not reported.
            if (sydaNo) {
                adView?.let { view ->
                    val webView = findWebView(view) ?: return@let
                    webView.evaluateCondition {
                        Handler(Looper.getMainLooper()).post { onBannerLoaded() }
                    }
                }
            } else {
                onBannerLoaded()
            }
        }

        @SuppressLint("InflateParams")
        override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
            AdLogger.log("Xandr Adapter: Native Ad Loaded")
            // Every outcome, whether native, banner or failure, schedules the next load through
            // the refresh manager, so refreshing continues after failures too.
            autoRefreshManager.schedule { adViewRef?.get()?.loadAd() }
            updateDebugInfo(adView = adViewRef?.get(), nativeAd = nativeAdResponse)
            bannerViewRef.get()?.let { bannerView -> bannerListener?.onAdLoaded(bannerView) }
            setExternalListener(null)
        }

        override fun onAdRequestFailed(adView: AdView?, resultCode: ResultCode?) {
            AdLogger.log("Xandr Adapter: Banner load failed: ${resultCode?.message}")
            autoRefreshManager.schedule { adViewRef?.get()?.loadAd() }
            // No fill is reported as a quiet failure. Every other code goes through adFailed,
            // including the null resultCode that loadAd passes when the size list is empty. Both
            // calls pass whether the placement will waterfall and whether retry is enabled.
            if (resultCode?.code == ResultCode.UNABLE_TO_FILL) {
                bannerListener?.onAdFailedQuietly(
                    LorronoAdError(resultCode.message),
                    adParameters.willWaterfall,
                    autoRefreshManager.isRetryEnabled,
                )
            } else {
                bannerListener?.adFailed(
                    LorronoAdError(resultCode?.message),
                    adParameters.willWaterfall,
                    autoRefreshManager.isRetryEnabled,
                )
            }
            setExternalListener(null)
            adapterListener?.onEvent()
            updateDebugInfo(adView)
            // Clears the flag that loadAd set on the container, so the container no longer sees a
            // load in progress.
            bannerViewRef.get()?.loadingTriggered = false
        }

        override fun onAdClicked(adView: AdView?) {
            AdLogger.log("Xandr Adapter: Ad Clicked without Url")
        }

        override fun onAdCollapsed(adView: AdView?) {
            AdLogger.log("Xandr Adapter: Ad Collapsed")
        }

        override fun onAdExpanded(adView: AdView?) {
            AdLogger.log("Xandr Adapter: Ad Expanded")
        }

        override fun onLazyAdLoaded(adView: AdView?) {
            AdLogger.log("Xandr Adapter: Ad onLazyAdLoaded")
        }

        override fun onAdClicked(adView: AdView?, clickUrl: String?) {
            AdLogger.log("Xandr Adapter: Ad Loaded with Url: $clickUrl")
        }

        override fun onAdImpression(adView: AdView?) {}
    }

    // -----------------------------------------------------------------------
    // sizes
    // -----------------------------------------------------------------------
    private fun parseSizes(sizes: List<String>): ArrayList<AdSize> {
        val result = ArrayList<AdSize>()
        for (size in sizes) {
            // Lowercasing lets "X" act as a separator too. The first and last pieces become width
            // and height, and non-numbers become 0. For example, "728X90" gives 728x90, "300"
            // splits into one piece and gives 300x300, and "fluid" gives 0x0.
            val (width, height) = size.lowercase(Locale.ROOT).split(Regex("x")).let {
                (it.first().toIntOrNull() ?: 0) to (it.last().toIntOrNull() ?: 0)
            }
            result.add(AdSize(width, height))
        }
        return result
    }

    // -----------------------------------------------------------------------
    // Banner load
    // -----------------------------------------------------------------------
    private fun onBannerLoaded() {
        autoRefreshManager.schedule { adViewRef?.get()?.loadAd() }
        AdLogger.log("Xandr Adapter: Banner loaded")
        pendingCallback?.invoke()
        updateDebugInfo(adView = adViewRef?.get())

        bannerViewRef.get()?.let { bannerView ->
            bannerListener?.onAdLoaded(bannerView)
        }
    }

    // -----------------------------------------------------------------------
    // Debug info
    // -----------------------------------------------------------------------
    private fun updateDebugInfo(adView: AdView?, nativeAd: NativeAdResponse? = null) {
        // Width and height fall back to 0 when no ad view is passed.
        debugInfo = adParameters.toLorronoAdDebugInfo(
            moduleName = "AppNexus",
            width = adView?.creativeWidth ?: 0,
            height = adView?.creativeHeight ?: 0,
            xandrParams = adView?.adResponseInfo,
            xandrNativeParams = nativeAd?.adResponseInfo,
        )
        // The debug icon is added only when consent is given, and never in sydaNo mode.
        if (LorronoAds.hasConsent() && !sydaNo) {
            LorronoAdSdk.getLorronoAdDebugManager().addDebugIcon(bannerViewRef.get(), debugInfo ?: LorronoAdBannerDebugInfo())
        }
    }

    // -----------------------------------------------------------------------
    // Parameters
    // -----------------------------------------------------------------------
    private fun applyAdParameters(adParameters: AdParameters) {
        this.adParameters = adParameters

        val adUnitOrMemberId: String? = adParameters.adUnitOrMemberId
        val inventoryCode: String = adParameters.inventoryCode ?: ""
        val sizes: List<String> = adParameters.allSizes

        // Copies the keywords and drops "hasppid" so it is not sent as a custom keyword; a null
        // map becomes empty.
        val keywords: Map<String, Any> = adParameters.keywords
            ?.toMutableMap()
            ?.apply { remove("hasppid") }
            .orEmpty()

        val isNative: Boolean = adParameters.isNative ?: false
        // When the placement has no settings, reloadAfter falls back to 30_000 and reloadMax to
        // -1. Both are handed unchanged to AutoRefreshManager.
        val reloadAfter: Int = adParameters.settingsPlacement?.reloadAfter ?: 30_000
        val reloadMax: Int = adParameters.settingsPlacement?.reloadMax ?: -1

        // A new manager is built on every call, replacing the reference held before.
        autoRefreshManager = AutoRefreshManager(reloadAfter, reloadMax)

        // Fails the placement at once when the SDK is not initialised. loadAd then returns
        // silently for the same reason, so this is the only report the listeners get.
        if (!XandrAd.isInitialised()) {
            AdLogger.debug("Xandr Adapter: Xandr SDK has not been initialized. Loading aborted.")
            bannerListener?.adFailed(
                LorronoAdError("Xandr SDK has not been initialized. Loading aborted"),
                adParameters.willWaterfall,
                autoRefreshManager.isRetryEnabled,
            )
            adapterListener?.onEvent()
            updateDebugInfo(adView = adViewRef?.get())
            bannerViewRef.get()?.loadingTriggered = false
            return
        }

        // If releaseViews has already cleared the ad view, configuration stops here without any
        // report.
        val adView: BannerAdView = adViewRef?.get() ?: return
        adView.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER)
        // An interval of zero turns off the SDK's own refresh, leaving reloads to
        // AutoRefreshManager.
        adView.setAutoRefreshInterval(0)

        // When opted out, a fixed placement ID and a 300x250 size replace the member ID, inventory
        // code, sizes and keywords from the parameters.
        if (LorronoAds.isOptedOut()) {
            adView.placementID = "17058950"
            AdLogger.debug("Xandr Adapter: placementID = 17058950")
            adView.setAdSize(300, 250)
        } else {
            // A missing or non-numeric ID becomes member 0.
            val memberId: Int = adUnitOrMemberId?.toIntOrNull() ?: 0
            val code: String = inventoryCode

            adView.setInventoryCodeAndMemberID(memberId, code)
            AdLogger.debug("Xandr Adapter: memberId = $memberId, \ninventoryCode = $code")

            // Returning here skips the keywords, the listener and the native setup. loadAd checks
            // the same list and reports the empty case itself.
            if (sizes.isEmpty()) return

            // sydaNo ignores the configured sizes and requests a single 1100x1100 size.
            adView.setAdSizes(parseSizes(if (sydaNo) listOf("1100x1100") else sizes))

            if (keywords.isEmpty()) {
                AdLogger.debug("Xandr Adapter: Keywords are empty")
            } else {
                keywords.forEach { (key, value) ->
                    when (value) {
                        is String -> if (key != "product") {
                            adView.addCustomKeywords(key, value)
                            AdLogger.debug("Xandr Adapter: Keywords: \nKey = $key, Value = $value")
                        } else {
                            // The "product" string is sent as one keyword value per item that
                            // splitByComma returns, while other strings are sent whole.
                            for (item in value.splitByComma()) {
                                adView.addCustomKeywords(key, item)
                            }
                            AdLogger.debug(
                                "Xandr Adapter: Keywords: \nKey = $key, Value = ${
                                    value.splitByComma()
                                }"
                            )
                        }
                        is List<*> -> {
                            // A list adds each of its String elements under the same key and skips
                            // the rest. Values of any other type are dropped.
                            value.filterIsInstance<String>().forEach { item ->
                                adView.addCustomKeywords(key, item)
                            }
                            AdLogger.debug(
                                "Xandr Adapter: Keywords: \nKey = $key, Value = ${
                                    value.filterIsInstance<String>().joinWithoutWhitespace()
                                }"
                            )
                        }
                        else -> {}
                    }
                }
            }
            AdLogger.debug("Xandr Adapter: sizes = \n${sizes.numberedList}")
        }

        // The listener is attached only on paths that reach this point, including the opt-out
        // path.
        adView.setAdListener(adListener)

        if (isNative) {
            this@XandrBannerAdapter.adParameters.isNative = true
            adView.setAllowNativeDemand(true)
            adView.enableNativeRendering(true)
            AdLogger.debug("Xandr Adapter: nativeDemand = ${adView.allowNativeDemand}\nnativeRendering = ${adView.isNativeRenderingEnabled}")
        }
    }

    // -----------------------------------------------------------------------
    // BannerAdHost
    // -----------------------------------------------------------------------
    override fun getView(): View? = adViewRef?.get()

    override fun setExternalListener(listener: AdBanner.LoadListener?) {
        bannerListener = listener
    }

    override fun setListener(listener: BannerAdHost.Listener?) {
        adapterListener = listener
    }

    /**
     * Must be called before loadAd, onPause, onResume and the listener callbacks, since they all
     * read state set here.
     */
    override fun setParameters(adParameters: AdParameters) {
        applyAdParameters(adParameters)
    }

    /**
     * Without an initialised SDK nothing happens here; applyAdParameters has already reported that
     * case.
     */
    override fun loadAd() {
        if (!XandrAd.isInitialised()) return

        // An empty size list is reported through the listener's failure path with a null code.
        // That path clears the external listener and resets loadingTriggered.
        if (adParameters.allSizes.isEmpty()) {
            adListener?.onAdRequestFailed(adViewRef?.get(), null)
            AdLogger.debug("Xandr Adapter: Ad loading was interrupted because the list of available sizes is empty")
            return
        }

        // loadingTriggered records whether the SDK accepted the request, and is false when the ad
        // view is gone. Without a container, no request is made.
        bannerViewRef.get()?.let { bannerView ->
            val success = adViewRef?.get()?.loadAd() ?: false
            bannerView.loadingTriggered = success
        }
        AdLogger.debug("Xandr Adapter: Banner start loading")
    }

    /**
     * Cancels refreshing and drops listeners and references at once, while releaseViews finishes
     * the ad view over the following seconds.
     */
    override fun onDestroy() {
        AdLogger.debug("Xandr Adapter: Banner Ad destroyed")
        releaseViews()
        autoRefreshManager.cancel()
        bannerContainer?.removeAllViews()
        bannerViewRef.get()?.removeAllViews()
        bannerViewRef.clear()
        pendingCallback = null
        setExternalListener(null)
        setListener(null)
        adListener = null
        contextRef.clear()
        bannerViewRef.clear()
    }

    override fun onPause() {
        AdLogger.debug("Xandr Adapter: Banner Ad paused")
        autoRefreshManager.cancel()
        adViewRef?.get()?.activityOnPause()
    }

    override fun onResume() {
        AdLogger.debug("Xandr Adapter: Banner Ad resumed")
        autoRefreshManager.start()
        adViewRef?.get()?.activityOnResume()
    }

    // -----------------------------------------------------------------------
    // Release
    // -----------------------------------------------------------------------
    private fun releaseViews() {
        // The release runs on the main dispatcher. Exceptions thrown inside it go to this handler
        // instead of the thread's default handler.
        var job: Job? = null
        val handler = CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) {
                LorronoAdError(e.message, e)
            }
        }
        job = GlobalScope.launch(handler + Dispatchers.Main) {
            if (job == null) return@launch
            val adView = adViewRef?.get()
            // Destroys the ad view once per second, 15 times, before dropping the references
            repeat(15) {
                println("Xandr Adapter: trying to release data")
                adView?.destroy()
                delay(1.seconds)
            }
            // Only after the loop does the ad view get its activity-destroy call and lose its
            // listener, and only then is the reference dropped. Until then, getView still returns
            // the view.
            adViewRef?.get()?.activityOnDestroy()
            adViewRef?.get()?.setAdListener(null)
            adViewRef?.clear()
            adViewRef = null
        }
    }

    /**
     * The callback stays set across refreshes and runs after each banner load until it is replaced
     * or onDestroy clears it.
     */
    fun setPendingCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }
}
