package ads.banner

import ad.sizes.SizeSelector
import admob.banner.AdMobBannerAdapter
import admob.banner.BannerAdHost
import admob.banner.XandrBannerAdapter
import app.ads.logging.AdLogger
import app.ads.placement.AdPlacementState
import app.privacy.AcsCallback
import app.concurrent.AsyncManager
import ads.config.AdConfigProvider
import ads.config.isEnabled
import ads.init.AdSdkController
import ads.targeting.KeywordTargeting
import ch.valneza.ringieradsdk.external.ads.banner.AdBanner
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import impressions.ImpressionCounter
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import ppid.PpidManager

/**
 * Controller which coordinates all ads business logic in Presentation layer.
 *
 * Takes ad configuration from the tag manager config and based on that creates correct instance of GAM or AppNexus.
 * Then prepares all necessary data and passes it to the created ad.
 *
 * @property adBannerView Instance of LorronoAdBannerView, presented in the view, used as an ad container.
 * @property ppidManager PpidManager instance
 * @property asyncManager AsyncManager instance
 */
open class BannerAdController(
    private val asyncManager: AsyncManager,
    private val adBannerView: LorronoAdBannerView,
    private val tagManagerConfigProvider: AdConfigProvider,
    private val keywordsProvider: KeywordTargeting,
    private val sizesManager: SizeSelector,
    private val posCounterManager: ImpressionCounter,
    private val initializerManager: AdSdkController,
    private val ppidManager: PpidManager,
    private val audienzzManager: AcsCallback
) {
    private var currentAd: BannerAdHost? = null
    private var adConfig = AdPlacementState(tagManagerConfigProvider)
    private var placement: String? = null
    private var category: String? = null
    private var keywords: Map<String, Any>? = null
    private var neighboringContentUrls: List<String>? = null
    private var userSizes = listOf<String>()
    private var pageType: String? = null
    private var waterfallListener: BannerAdHost.Listener? = null
    private var bannerViewRef = WeakReference(adBannerView)
    private var refreshEnabled = false
    private var waterfallOver = false

    open var listener: AdControllerListener? = null
    private var bannerListener: AdBanner.LoadListener? = null

    /**
     * Replays the last requestAd arguments once the SDK reports ready. It does nothing while
     * placement, category or keywords is null.
     */
    private val initializerCallback = object : AdSdkController.Listener {
        override fun onReady() {
            val adPlacement = placement ?: return
            val adCategory = category ?: return
            val adKeywords = keywords ?: return
            val adNeighboringContentUrls = neighboringContentUrls

            // Clears the stored arguments and detaches itself after one replay, so a later onReady
            // neither requests again nor keeps this controller referenced.
            asyncManager.runOnMain {
                requestAd(adPlacement, adCategory, adKeywords, adNeighboringContentUrls, pageType, userSizes)
                loadCurrentAd()
                placement = null
                category = null
                keywords = null
                neighboringContentUrls = null
                pageType = null
                initializerManager.removeListener(this)
            }
        }
    }

    private fun resetWaterfallOver() {
        waterfallOver = false
    }

    /**
     * This method needs to be called in Activities/Fragments lifecycle calls (e.g. onResume). It
     * attaches [initializerCallback] to the [AdSdkController].
     *
     * Responsibility of this NOT to leak the Activity or Fragment. Immediately after the first ad
     * is loaded, [initializerCallback] is detached from [initializerManager].
     */
    fun registerInitializer() {
        initializerManager.addListener(initializerCallback)
    }

    /**
     * Calling this method will effectively dereference the advertisement views, preventing from memory leaks.
     *
     * Call this method inside [android.app.Activity.onDestroy] or [android.app.Fragment.onDestroy]
     */
    fun destroy() {
        // The external listener is removed before the ad is destroyed, so no load events reach the
        // caller during teardown.
        setBannerListener(null)
        currentAd?.apply {
            setListener(null)
            onDestroy()
        }
        currentAd = null
    }

    fun unregisterInitializer() {
        initializerManager.removeListener(initializerCallback)
    }

    /**
     * Call this method when the registering Activity/Fragment pauses.
     */
    fun pause() {
        // The internal listener is dropped on pause, so a failure while paused does not go to the
        // next module. resume() sets it back.
        currentAd?.apply {
            setListener(null)
            onPause()
        }
    }

    /**
     * Call this method when the registering Activity resumes.
     */
    fun resume() {
        currentAd?.apply {
            setListener(waterfallListener)
            onResume()
        }
    }

    /**
     * Provide your listener to ad loading events here.
     * Your listener should implement the methods from LoadListener.
     *
     * @param listener Object of class which handles ad events
     */
    fun setBannerListener(listener: AdBanner.LoadListener?) {
        // Stored as well as applied, because initAdInternal passes bannerListener to every ad it
        // creates later.
        currentAd?.setExternalListener(listener)
        bannerListener = listener
    }

    fun setRefreshEnabled(enable: Boolean) {
        refreshEnabled = enable
    }

    fun setInteractionCallback(callback: () -> Unit) {
        (currentAd as? XandrBannerAdapter)?.setPendingCallback(callback)
    }

    /**
     * @return is android specific view representing ad
     */
    fun getAdView() = currentAd?.getView()

    fun getDebugInfo(): LorronoAdBannerDebugInfo? {
        return currentAd?.getDebugInfo()
    }

    fun getLazyLoading() = adConfig.lazyLoading ?: LazyLoading()

    /**
     * Calling this method prepares all data to instantiate ad and calls initialize. Basic requirement
     * is that remote config is fetched, otherwise the ad request fails with an error.
     *
     * @param placementOrAlias Placement or alias for fetching ad from specific id from GAM or Xandr
     * @param category parameter that describes the category of the placement
     * @param keywords Keywords sent to the ad network
     * @param neighboringContentUrls urls which are sent to the ad network
     * @param pageType parameter that describes app page used as a setting for specific placement
     * @param userSizes List of user sizes that can be used together with the sizes defined in the ad config
     */
    fun requestAd(
        placementOrAlias: String,
        category: String,
        keywords: Map<String, Any>,
        neighboringContentUrls: List<String>? = null,
        pageType: String? = null,
        userSizes: List<String> = listOf()
    ) {
        // Kept so initializerCallback can repeat this request when the SDK becomes ready.
        this.placement = placementOrAlias
        this.category = category
        this.keywords = keywords
        this.neighboringContentUrls = neighboringContentUrls
        this.userSizes = userSizes
        this.pageType = pageType

        // When the config provider is not enabled the caller gets adFailed at once, and the
        // request is only repeated through initializerCallback.
        if (tagManagerConfigProvider.isEnabled) {
            // Each new request starts a new waterfall.
            resetWaterfallOver()
            adConfig.load(
                placementOrAlias,
                category,
                pageType
            )

            // A placement the config does not know about fails here, before any SDK call or
            // impression count.
            if (adConfig.placement == null) {
                val error = LorronoAdError(
                    "Placement not enabled",
                    Throwable("Init Ad: there is no placement = ${adConfig.placementKey} in channel = ${adConfig.category}")
                )
                AdLogger.debug(error.throwable?.message ?: "empty error message")
                bannerListener?.adFailed(error)
                return
            }

            if (!adConfig.enabled) {
                bannerListener?.adFailed(LorronoAdError("${adConfig.placementKey} is disabled. Loading aborted."))
                AdLogger.info("AdController: ${adConfig.placementKey} is disabled. Loading aborted.")
                return
            }
            initAdInternal(keywords, neighboringContentUrls)
        } else {
            bannerListener?.adFailed(
                LorronoAdError("Ads cannot be loaded due to fetching remote config. Loading ads will continue after successful load of the remote config and initialization.")
            )
            AdLogger.info("AdController: Ads cannot be loaded due to fetching remote config. Loading ads will continue after successful load of the remote config and initialization.")
        }
    }

    /**
     * Builds an ad from the first remaining module and removes that module. With sdkVersion above
     * 1 this runs again on each failure event, going through the modules in order until none are
     * left.
     */
    private fun initAdInternal(
        keywords: Map<String, Any>,
        neighboringContentUrls: List<String>?,
        isFromWaterfall: Boolean = false
    ) {
        // Blocks until the Audienzz payload is available
        val audienzzPayload = runBlocking { audienzzManager.requestPayload() }
        // On a duplicate key the payload value wins over the caller's keyword.
        val finalKeywords = keywords + audienzzPayload.payload
        AdLogger.verbose("AdController: Init Ad: Screen width in dp = ${sizesManager.screenWidth}")
        if (!sizesManager.hasAllowedSizes(adConfig.allowedSizes)) {
            val error =
                LorronoAdError("AdController: Init Ad: width screen in dp ${sizesManager.screenWidth} is lower than all provided min ad widths, loading aborted.")
            AdLogger.debug("AdController: ${error.message ?: "empty error message"}")
            bannerListener?.adFailed(error)
            return
        }
        // No modules left means the waterfall is over. waterfallOver then stops
        // onAdRequestFinished from firing.
        if (adConfig.modules.isEmpty()) {
            AdLogger.debug("AdController: The waterfall is over")
            waterfallOver = true
            return
        }
        adConfig.selectFirstModule()
        // Any other value leaves currentAd null. The later currentAd calls then do nothing, but
        // the module is still removed.
        currentAd = when (adConfig.moduleName) {
            "GAM" -> {
                AdMobBannerAdapter(refreshEnabled, bannerViewRef.get())
            }
            "AppNexus" -> {
                XandrBannerAdapter(bannerViewRef.get(), refreshEnabled)
            }
            else -> null
        }
        // Removed only after selectFirstModule has read it. The size check further down depends on
        // this removal.
        adConfig.modules.remove(adConfig.modules.first())
        waterfallListener = null
        if (adConfig.placementModuleCount > 1) {
            waterfallListener = object : BannerAdHost.Listener {
                override fun onEvent() {
                    if (adConfig.modules.size >= 1) {
                        // The failed ad is destroyed only if another module follows. The last
                        // failed ad is left as currentAd.
                        currentAd?.onDestroy()
                    }
                    // Runs before the check below, so waterfallOver shows whether this retry used
                    // up the modules.
                    initAdInternal(keywords, neighboringContentUrls, isFromWaterfall = true)
                    if (!waterfallOver) {
                        listener?.onAdRequestFinished()
                    }
                }
            }
            currentAd?.setListener(waterfallListener)
        }
        currentAd?.setExternalListener(bannerListener)

        // Impressions are counted once per requestAd call, not once per waterfall step, so a
        // fallback ad keeps the same position.
        if (!isFromWaterfall) {
            bannerViewRef.get()?.apply {
                lastPosition = posCounterManager.countImpression(
                    adConfig.placementKey,
                    adConfig.category,
                    bannerViewRef.get()?.lastPosition ?: 0
                )
            }
        }
        // Falls back to 0 when the view has already been collected through the WeakReference.
        val lastPosition = bannerViewRef.get()?.lastPosition ?: 0
        val baseSizes = adConfig.pixelCreativeSizes
        val selectedSize = sizesManager.selectSize(adConfig.allowedSizes, userSizes)
        val data = AdParameters(
            placement = adConfig.pickAlias(isAppNexus()),
            channelId = adConfig.category,
            pagetype = adConfig.pageType,
            isAlias = adConfig.isPlacementFound,
            alias = adConfig.platform,
            adUnitOrMemberId = adConfig.getAdUnitPath(currentAd),
            inventoryCode = adConfig.getAdUnitPathForSource(isAppNexus()),
            allSizes = sizesManager.mergeSizes(
                defaultSizes = baseSizes,
                allowedSizes = selectedSize
            ),
            keywords = keywordsProvider.buildKeywords(
                KeywordParameters(
                    adConfig.pickAlias(isAppNexus()),
                    adConfig.moduleName,
                    adConfig.category,
                    lastPosition,
                    finalKeywords,
                    false,
                    adConfig.xandrAlias
                )
            ),
            neighboringContentUrls = neighboringContentUrls,
            settingsPlacement = adConfig.settings,
            position = lastPosition,
            isNative = adConfig.isNative,
            lazyLoading = adConfig.lazyLoading,
            isEnabled = adConfig.enabled,
            targeting = keywordsProvider.getTargetingKeywords(
                placement = adConfig.pickAlias(isAppNexus()),
                category = adConfig.category,
                isForUrl = false
            ),
            correlator = keywordsProvider.getCorrelator(),
            willWaterfall = adConfig.modules.isEmpty().not(),
            ppid = ppidManager.getPpid(),
            acsUrl = audienzzPayload.acsUrl
        )
        currentAd?.setParameters(data)
    }

    /**
     * Depends on currentAd, so the alias and ad unit picked above need currentAd to be assigned
     * first.
     */
    fun isAppNexus() = currentAd is XandrBannerAdapter

    /**
     * Loads the ad created by the last ad request.
     */
    fun loadCurrentAd() {
        // Does nothing when no ad was created, for example after a failed or disabled placement.
        currentAd?.loadAd()
    }

    companion object
}
