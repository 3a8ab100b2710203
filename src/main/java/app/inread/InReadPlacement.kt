/*
 * Requests an in-read ad for one placement and reports the outcome to the caller's listener.
 * requestAd returns a new request id at once and hands the listener a tracker view on the main
 * thread. It then loads in a coroutine: it waits for the placement to be ready, loads the ad, and
 * builds an ad item from a successful result. That item goes to the listener either as a bound
 * view or as a model, depending on the listener's type. Load errors and thrown exceptions both end
 * in onFailToReceiveAd on the main dispatcher.
 */
package app.inread

import android.content.Context
import app.ad.InReadAd
import ad.placement.VideoPlaybackListener
import app.concurrent.CoroutineContexts
import app.sdk.util.MainThreadRunner
import app.perflog.Loggers
import app.perflog.PerfTimer
import app.placement.AdPlacementBase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.InReadAdListener
import tv.melsadex.sdk.InReadAdModelListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

class InReadPlacement internal constructor(
    private val placementId: Int,
    logger: SumoLogger?,
    context: Context,
    settings: AdPlacementSettings,
    bridges: Bridges
) : AdPlacementBase(context, settings, bridges, logger), InReadAdPlacement {

    /**
     * Delegates to the full overload with no playback listener.
     */
    override fun requestAd(adRequestSettings: AdRequestSettings, inReadBaseListener: InReadAdBaseListener<*>): UUID {
        return requestAd(adRequestSettings, inReadBaseListener, null)
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadAdBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {

        // The id is returned before loading begins, so the caller holds it whether or not an ad
        // later arrives.
        val requestIdentifier: UUID = UUID.randomUUID()
        // The tracker is created before loading so the listener can hold it early. After the load,
        // its pixels are filled from the result's slot visibility, and it is registered as a
        // friendly view on the ad.
        val adOpportunityTracker = AdOpportunityTrackerView(context)
        val perfTimer = PerfTimer(logger)
        val loggers = Loggers(logger, perfTimer)
        val loggerBridge = LoggerBridge(logger, perfTimer)

        // Posted so that the listener receives the tracker on the main thread whatever thread
        // calls requestAd.
        MainThreadRunner.runOnMainThread {
            inReadAdBaseListener.adOpportunityTrackerView(adOpportunityTracker)
        }

        CoroutineScope(CoroutineContexts.instance.context()).launch {
            try {
                // Load new ad
                MelsadexLog.d("InReadAdPlacement", "Waiting placement to be ready for ad request")
                // Suspends until the placement is ready and yields the loader, so the load is
                // never issued before that.
                val adLoader = awaitPlacementReady()
                MelsadexLog.d("InReadAdPlacement", "Request InRead Ad")
                val result = adLoader.load(placementId, settings, adRequestSettings)
                adOpportunityTracker.hydratePixels(result.adSlotVisible)

                perfTimer.logElapsed(SumoLogger.Companion.b_2.AdResponse.a())

                // An error result notifies the listener on Main and stops. A result that is
                // neither error nor success stops with no callback at all.
                if (result is AdLoaderResult.AdLoaderError) {
                    withContext(Dispatchers.Main) {
                        inReadAdBaseListener.onFailToReceiveAd(result.error)
                    }
                    return@launch
                }

                if (result !is AdLoaderResult.AdLoaderSuccess) {
                    return@launch
                }

                // Create ad item from response
                val slotId = adLoader.getSlotId()
                val inReadAd = InReadAd.create(
                    context,
                    loggers,
                    placementId,
                    result.ad,
                    settings,
                    slotId,
                    requestIdentifier,
                    bridges.copy(context, loggerBridge),
                    inReadAdBaseListener,
                    null
                )

                // Both view-style listeners get VIEW. Any other listener, including a model
                // listener, falls to MODEL.
                val type = when (inReadAdBaseListener) {
                    is InReadAdListener -> AdViewType.VIEW
                    is InReadAdViewListener -> AdViewType.VIEW
                    else -> AdViewType.MODEL
                }

                // Call user callback with new ad item
                withContext(Dispatchers.Main) {
                    when (type) {
                        AdViewType.VIEW,
                        -> {
                            // The view is bound before the callback, so the listener receives a
                            // view already holding the ad.
                            val adView = InReadAdView(context)
                            adView.bind(inReadAd)
                            inReadAd.addFriendlyView(adOpportunityTracker)
                            perfTimer.logElapsed(SumoLogger.Companion.b_2.AdReady.a())
                            (inReadAdBaseListener as? InReadAdListener)?.onAdReceived(adView, inReadAd.adModel())
                            (inReadAdBaseListener as? InReadAdViewListener)?.onAdReceived(adView, inReadAd.adModel())
                        }

                        // The safe cast below yields null for a base listener that is none of the
                        // three known subtypes, so such a listener gets no onAdReceived call.
                        AdViewType.MODEL -> {
                            inReadAd.addFriendlyView(adOpportunityTracker)
                            perfTimer.logElapsed(SumoLogger.Companion.b_2.AdReady.a())
                            (inReadAdBaseListener as? InReadAdModelListener)?.onAdReceived(inReadAd, inReadAd.adModel())
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception in the load path, such as from load or InReadAd.create, ends here
                // and is reported with a fixed error string.
                MelsadexLog.w("InReadAdPlacement", "No ad problem", e)
                logger?.e("InReadAdAvailableError", "InRead ad loading error", e)
                withContext(Dispatchers.Main) {
                    inReadAdBaseListener.onFailToReceiveAd("inReadPlacement-internal-error")
                }
            }
        }
        return requestIdentifier
    }

    enum class AdViewType {
        VIEW, MODEL
    }

    companion object
}
