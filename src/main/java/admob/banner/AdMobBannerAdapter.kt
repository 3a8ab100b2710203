/*
 * Bridges one LorronoAdBannerView to a Google Ad Manager banner, and setParameters must run first
 * because it fills the lateinit parameters and refresh manager that loadAd, the listener and
 * onDestroy read. loadAd asks PrebidBannerAd for a bid, and loadPrebidAd turns that bid plus the
 * keywords into an AdManagerAdRequest. The AdListener built in init handles the outcome: each
 * result schedules the next loadAd, rebuilds debugInfo, reports to the external listener and then
 * drops that listener. onPause and onResume forward to the refresh manager and the ad view, while
 * onDestroy clears references and releases the ad view later on the main thread.
 */
package admob.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.ads.logging.AdLogger
import app.ads.LorronoAds
import app.ads.refresh.AutoRefreshManager
import admob.banner.BannerAdHost.Listener
import app.ads.sdk.LorronoAdSdk
import app.banner.scroll.createResultCallback
import app.util2.CommonUtils
import app.util2.AdBannerViewUtils
import app.util2.WebViewUtils
import app.util2.isNotEmptyCollection
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toLorronoAdDebugInfo
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.prebid.mobile.AdSize
import prebid.PrebidBannerAd
import prebid.PrebidInfo
import prebid.toGoogleAdSize
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import com.google.android.gms.ads.AdSize as GoogleAdSize

/**
 * Hosts a Google Ad Manager banner for one LorronoAdBannerView, requesting a Prebid bid first and
 * then refreshing automatically on success and on failure.
 */
internal class AdMobBannerAdapter(
  private val sydaNo: Boolean,
  adBannerView: LorronoAdBannerView?,
) : BannerAdHost {
  companion object
  /**
   * The banner view is held weakly, and the ad view is held only until it is released, so the
   * adapter never keeps a destroyed screen alive.
   */
  private val bannerViewRef = WeakReference(adBannerView)
  /**
   * Captured once at construction, so a view passed as null leaves this null for the adapter's
   * whole life.
   */
  private val contextRef = WeakReference<Context?>(bannerViewRef.get()?.context)
  private lateinit var adParameters: AdParameters
  private lateinit var adRequest: AdManagerAdRequest
  private var adListener: AdListener? = null
  /**
   * Strong holder that keeps the ad view alive while adViewRef is only weak; it falls back to the
   * SDK context when the banner view has none.
   */
  private var adViewHolder: AdManagerAdView? = AdManagerAdView(contextRef.get() ?: LorronoAdSdk.context)
  private var adViewRef: WeakReference<AdManagerAdView>? =
    adViewHolder?.let { WeakReference(it) }
  private var callback: Listener? = null
  private var contentUrl: String? = null
  private var correlator: String? = null
  private lateinit var autoRefreshManager: AutoRefreshManager
  /**
   * True when the placement flags fluid or any listed size is "fluid" in any letter case;
   * applySizes then puts GoogleAdSize.FLUID first.
   */
  private var hasFluidSize = false
  private var keywords: Map<String, Any> = mapOf()
  private var neighboringContentUrls: List<String>? = null
  /**
   * Set from a winning bid and read once in onAdLoaded, then reset to null so a later load without
   * a bid uses the configured sizes again.
   */
  private var prebidSize: AdSize? = null
  /**
   * Last bid payload, kept only so buildDebugInfo can show it.
   */
  private var prebidTargeting: Map<String, String> = mapOf()
  private var lorronoListener: AdBanner.LoadListener? = null

  init {
    adListener = object : AdListener() {
      override fun onAdClicked() {
        super.onAdClicked()

        AdLogger.debug("AdMob Adapter: Banner Ad Clicked")
      }

      override fun onAdClosed() {
        super.onAdClosed()

        AdLogger.debug("AdMob Adapter: Banner Ad Closed")
      }

      override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        // The refresh is scheduled before anything else, so the retry is queued even though the
        // listeners are cleared below.
        autoRefreshManager.schedule { this@AdMobBannerAdapter.loadAd() }

        // After release the weak reference is empty, so the debug info falls back to a 0x0 size.
        val adSize = adViewRef?.get()?.adSize ?: GoogleAdSize(0, 0)

        debugInfo = buildDebugInfo(adSize, isLoadFailed = true)
        with(adError) {
          AdLogger.debug("AdMob Adapter: Error ad load, because: \nMessage: $message; \nCode: $code; \nExplanation: ${getErrorDescription(code)}; \nCause: $cause; \nDomain: $domain; \nResponse: $responseInfo")
        }

        // No fill is reported quietly, and every other code, including the -2 that loadAd builds
        // itself, goes through adFailed; willRefresh is read after scheduling, so it reflects the
        // refresh limit at that moment.
        when (adError.code) {
          AdRequest.ERROR_CODE_NO_FILL -> {
            lorronoListener?.onAdFailedQuietly(
              LorronoAdError(adError.message),
              willWaterfall = adParameters.willWaterfall,
              willRefresh = !autoRefreshManager.isRefreshLimitReached
            )
          }
          else -> {
            lorronoListener?.adFailed(
              LorronoAdError(adError.message),
              willWaterfall = adParameters.willWaterfall,
              willRefresh = !autoRefreshManager.isRefreshLimitReached
            )
          }
        }

        // The external listener is dropped after one report, so each outcome reaches it at most
        // once per listener set.
        setExternalListener(null)
        callback?.onEvent()

        // The debug icon is added only when sydaNo is false, matching onAdLoadSucceeded.
        if (!sydaNo) {
          LorronoAdSdk.getLorronoAdDebugManager().addDebugIcon(
            bannerViewRef.get(),
            debugInfo ?: LorronoAdBannerDebugInfo(),
          )
        }

        // Resets the flag that loadAd sets, once the attempt has ended in failure.
        bannerViewRef.get()?.loadingTriggered = false

        setListener(null)
      }

      @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
      override fun onAdLoaded() {
        super.onAdLoaded()

        // A bid size replaces the earlier size list, so the view keeps exactly the size the bid
        // was for.
        prebidSize?.let { adViewRef?.get()?.setAdSizes(it.toGoogleAdSize()) }

        // Zeroes the body margin in the creative's web view, if one is found in the banner view.
        bannerViewRef.get()?.let {
          AdBannerViewUtils.findWebView(it)?.evaluateJavascript(
            "javascript:(function() { document.body.style.margin='0'; })();",
            createResultCallback(),
          )
        }

        prebidSize = null

        // With sydaNo, success is reported only after WebViewUtils.evaluateCondition calls back
        // for a web view found inside the ad view, and the report is posted to the main looper; if
        // no web view is found, onAdLoadSucceeded is not called.
        if (sydaNo) {
          adViewRef?.get()?.let { view ->
            AdBannerViewUtils.findWebView(view)?.let { webView ->
              WebViewUtils.evaluateCondition(webView) {
                Handler(Looper.getMainLooper()).post { onAdLoadSucceeded() }
              }
            }
          }
        } else {
          onAdLoadSucceeded()
        }
      }

      override fun onAdOpened() {
        super.onAdOpened()

        AdLogger.debug("AdMob Adapter: Banner Ad Opened")
      }
    }
  }

  /**
   * Copies everything loadAd and loadPrebidAd later read, and creates the refresh manager, so this
   * must run before loadAd, onPause, onResume or onDestroy touch those lateinit fields.
   */
  private fun applyAdParameters(parameters: AdParameters) {
    adParameters = parameters

    val adUnitId = parameters.adUnitOrMemberId ?: ""
    keywords = parameters.keywords ?: emptyMap()

    // The defaults are 30000 ms between reloads and a max of -1, both passed to AutoRefreshManager
    // unchanged.
    val refreshTimeoutMillis = parameters.settingsPlacement?.reloadAfter ?: 30000
    val maxRefreshRequests = parameters.settingsPlacement?.reloadMax ?: -1

    neighboringContentUrls = parameters.neighboringContentUrls
    contentUrl = parameters.acsUrl

    hasFluidSize = parameters.settingsPlacement?.fluidSize == true || parameters.allSizes.any { it.lowercase() == "fluid" }

    correlator = parameters.correlator
    autoRefreshManager = AutoRefreshManager(refreshTimeoutMillis, maxRefreshRequests)

    adViewRef?.get()?.apply {
      // A fixed ad unit id replaces the configured one whenever LorronoAds.isOptedOut() is true.
      this.adUnitId = if (LorronoAds.isOptedOut()) {
        "ca-app-pub-3940256099942544/6300978111"
      } else {
        adUnitId
      }

      // Attaches the shared listener only if onDestroy has not already nulled it.
      this@AdMobBannerAdapter.adListener?.let { adListener = it }
    }

    AdLogger.debug("AdMob Adapter: adUnitId = ${adViewRef?.get()?.adUnitId}")
  }

  /**
   * A bid size wins over the list, and the list is used only when there is no bid.
   */
  private fun applySizes(sizes: List<String>, prebidSize: AdSize?) {
    if (prebidSize != null) {
      this.prebidSize = prebidSize

      AdLogger.debug("AdMob Adapter: prebid ad size: ${prebidSize.width}x${prebidSize.height}")

      adViewRef?.get()?.setAdSize(prebidSize.toGoogleAdSize())
    } else {
      if (sizes.isEmpty()) {
        AdLogger.debug("AdMob Adapter: No size to load")
      } else {
        // Each entry is split on "x", with a non-numeric part becoming 0: "300x250" gives 300x250,
        // and "fluid" gives 0x0.
        val overallSizes = sizes.map { size ->
          val widthAndHeight = size.lowercase()
            .split("x")

          val width = widthAndHeight.first().toIntOrNull() ?: 0
          val height = widthAndHeight.last().toIntOrNull() ?: 0

          GoogleAdSize(width, height)
        }.toMutableList()

        if (hasFluidSize) overallSizes.add(0, GoogleAdSize.FLUID)

        // Strips the "_as" suffix that some size strings carry, so the log shows plain sizes.
        val overallSizesAsString = overallSizes.map { it.toString().removeSuffix("_as") }
        AdLogger.verbose("AdMob Adapter: sizes = \n${CommonUtils.numberedList(overallSizesAsString)}")

        adViewRef?.get()?.setAdSizes(*overallSizes.toTypedArray())
      }
    }
  }

  /**
   * Runs on Dispatchers.Main in GlobalScope, so the release outlives this adapter and the fields
   * it clears are touched only on the main thread.
   */
  private fun releaseViewAsync() {
    val errorHandler = CoroutineExceptionHandler { _, ex ->
      GlobalScope.launch(Dispatchers.Main) {
        LorronoAdError(
          message = ex.message,
          throwable = ex,
        )
      }
    }
    var job: Job? = null

    // Because launch dispatches to Main rather than running at once, job is assigned before the
    // body reads it.
    job = GlobalScope.launch(context = Dispatchers.Main + errorHandler) {
      if (job == null) return@launch

      // make several attempts to destroy it
      val adView = adViewRef?.get()

      // Destroys the same view 15 times, one second apart, so the release finishes roughly 15
      // seconds after onDestroy.
      repeat(15) {
        println("AdMob Adapter: trying to release data")

        adView?.destroy()

        delay(1.seconds)
      }

      // An empty listener replaces this adapter's listener before the references are dropped, so
      // late ad events no longer reach the adapter.
      adViewRef?.get()?.adListener = ReleasedAdListener()
      adViewRef?.clear()
      adViewRef = null
      adViewHolder = null
    }
  }

  private fun buildDebugInfo(adSize: GoogleAdSize, isLoadFailed: Boolean): LorronoAdBannerDebugInfo {
    val width: Int
    val height: Int
    // Parses the size string: "320x50_as" gives a width of 320 and a height of 50, and text that
    // does not parse gives 0.
    adSize.toString()
      .lowercase()
      .split("x")
      .run {
        width = firstOrNull()?.toIntOrNull() ?: 0
        height = lastOrNull()?.split("_")?.firstOrNull()?.toIntOrNull() ?: 0
      }

    // The GAM response is included only for successful loads.
    val responseInfo = if (isLoadFailed) null else adViewRef?.get()?.responseInfo?.toString()

    return adParameters.toLorronoAdDebugInfo(
      moduleName = "GAM",
      width = width,
      height = height,
      gamParams = responseInfo,
      correlator = correlator,
      isFluid = hasFluidSize,
      prebidKeywords = prebidTargeting,
    )
  }

  /**
   * -2 matches the error loadAd builds itself for an empty size list, and every unlisted code
   * falls through to the final message.
   */
  private fun getErrorDescription(errorCode: Int): String {
    return when (errorCode) {
      -2 -> "Ad loading was interrupted because the list of available sizes is empty"
      AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid response was received from the ad server"
      AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit ID was incorrect"
      AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network connectivity"
      AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to lack of ad inventory"
      AdRequest.ERROR_CODE_APP_ID_MISSING -> "The ad request was not made due to a missing app ID"
      AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> "The mediation adapter did not fill the ad request. If this error is returned from 'Code', check 'Cause' for the underlying cause"
      AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> "The AdInfo object inside the ad request has mismatching request IDs or the request ID in the ad string is not found"
      else -> "The ad string is invalid. For example, there is no request ID in the ad string"
    }
  }

  private fun loadPrebidAd(bidInfo: PrebidInfo) {
    prebidTargeting = bidInfo.prebidPayload

    // Passes the bid's size, so a winning bid overrides adParameters.allSizes.
    applySizes(adParameters.allSizes, bidInfo.sizeToLoad)

    AdLogger.debug("AdMob Adapter: adUnitId = ${adViewRef?.get()?.adUnitId}")

    val adRequest = AdManagerAdRequest.Builder().apply {
      if (neighboringContentUrls.isNotEmptyCollection()) {
        setNeighboringContentUrls(neighboringContentUrls.orEmpty())

        AdLogger.verbose("AdMob Adapter: neighboring content urls " + neighboringContentUrls)
      }

      if (!contentUrl.isNullOrEmpty()) {
        setContentUrl(contentUrl ?: "")

        AdLogger.verbose("AdMob Adapter: content url $contentUrl set")
      }

      // A String keyword keyed "product" is split on commas, other Strings are sent as they are, a
      // List keeps only its String items joined without whitespace, and values of any other type
      // are skipped.
      keywords.forEach { (name, value) ->
        when (value) {
          is String -> when (name) {
            "product" -> {
              addCustomTargeting(name, CommonUtils.splitByComma(value))

              AdLogger.debug("AdMob Adapter: Custom Params: \nKey = $name, Value = ${CommonUtils.splitByComma(value)}")
            }

            else -> {
              addCustomTargeting(name, value)

              AdLogger.debug("AdMob Adapter: Custom Params: \nKey = $name, Value = $value")
            }
          }

          is List<*> -> {
            addCustomTargeting(name, CommonUtils.joinWithoutWhitespace(value.filterIsInstance<String>()))

            AdLogger.debug("AdMob Adapter: Custom Params: \nKey = $name, Value = ${CommonUtils.joinWithoutWhitespace(value.filterIsInstance<String>())}")
          }
        }
      }

      // The correlator travels as an AdMobAdapter network extra rather than as custom targeting.
      if (!correlator.isNullOrEmpty()) {
        addNetworkExtrasBundle(
          AdMobAdapter::class.java,
          bundleOf("correlator" to correlator),
        )

        AdLogger.debug("AdMob Adapter: Correlator = $correlator")
      }

      // Bid targeting is added after the page keywords.
      bidInfo.prebidPayload.forEach { (key, value) ->
        addCustomTargeting(key, value)
      }

      if (!adParameters.ppid.isNullOrEmpty()) {
        setPublisherProvidedId(adParameters.ppid ?: "")

        AdLogger.verbose("AdMob Adapter: ppid = ${adParameters.ppid}")
      }
    }.build()

    // The request is kept as the latest one sent.
    this.adRequest = adRequest

    // Does nothing once the weak view reference is empty.
    adViewRef?.get()?.loadAd(adRequest)
  }

  /**
   * Runs directly from onAdLoaded, or later from the main-looper post when sydaNo is true.
   */
  private fun onAdLoadSucceeded() {
    val adSize = adViewRef?.get()?.adSize ?: GoogleAdSize(0, 0)

    debugInfo = buildDebugInfo(adSize, isLoadFailed = false)

    // Each success queues the next loadAd through the refresh manager, so reloads keep chaining.
    autoRefreshManager.schedule { loadAd() }

    AdLogger.debug("AdMob Adapter: Banner Ad Loaded")

    if (!sydaNo) {
      LorronoAdSdk.getLorronoAdDebugManager().addDebugIcon(
        bannerViewRef.get(),
        debugInfo ?: LorronoAdBannerDebugInfo(),
      )
    }

    bannerViewRef.get()?.let { lorronoListener?.onAdLoaded(it) }

    // Unlike the failure path, success keeps callback and does not call onEvent or reset
    // loadingTriggered.
    setExternalListener(null)
  }

  override fun setParameters(adParameters: AdParameters) = applyAdParameters(adParameters)

  override fun setExternalListener(externalListener: AdBanner.LoadListener?) {
    lorronoListener = externalListener
  }

  override fun setListener(listener: Listener?) {
    callback = listener
  }

  /**
   * An empty size list skips Prebid and goes straight to the listener's failure path with code -2.
   */
  override fun loadAd() {
    if (adParameters.allSizes.isEmpty()) {
      adListener?.onAdFailedToLoad(
        LoadAdError(
          -2,
          "No sizes to load",
          "ringieradsdk.error",
          null,
          adViewRef?.get()?.responseInfo,
        ),
      )
    } else {
      // An empty serverId is used when the placement gives none, and the ad request is sent only
      // when Prebid calls back.
      PrebidBannerAd(
        serverId = adParameters.settingsPlacement?.prebidServerId ?: "",
        sizes = adParameters.allSizes,
      ).loadAd {
        loadPrebidAd(it)
      }

      // Set as soon as the bid is requested, before any ad has loaded.
      bannerViewRef.get()?.loadingTriggered = true

      AdLogger.debug("AdMob Adapter: Banner Ad start loading")
    }
  }

  override fun onDestroy() {
    AdLogger.debug("AdMob Adapter: Banner Ad destroyed")

    // Only starts the release; the ad view stays referenced until that coroutine ends.
    releaseViewAsync()

    contextRef.clear()
    correlator = null
    setListener(null)
    adListener = null
    setExternalListener(null)
    // Pausing stops further scheduled reloads from the refresh manager.
    autoRefreshManager.pause()
    bannerViewRef.clear()
  }

  override fun onPause() {
    AdLogger.debug("AdMob Adapter: Banner Ad paused")

    autoRefreshManager.pause()
    adViewRef?.get()?.pause()
  }

  override fun onResume() {
    AdLogger.debug("AdMob Adapter: Banner Ad resumed")

    autoRefreshManager.resume()
    adViewRef?.get()?.resume()
  }

  /**
   * Null until the first load result, then replaced on every success or failure.
   */
  private var debugInfo: LorronoAdBannerDebugInfo? = null

  override fun getDebugInfo(): LorronoAdBannerDebugInfo? = debugInfo

  /**
   * Returns null once releaseViewAsync has cleared the reference or the view has been collected.
   */
  override fun getView() = adViewRef?.get()

  /**
   * Empty listener that ignores all ad events after release.
   */
  private class ReleasedAdListener : AdListener()
}
