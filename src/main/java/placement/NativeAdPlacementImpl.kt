/*
 * Loads a native ad on a shared coroutine context once the placement is ready, and reports the
 * outcome to the listener on the main thread. requestAd returns its id immediately. The listener
 * first receives a tracker view, and then the loader result decides between onFailToReceiveAd and
 * onAdReceived with a newly built NativeAd. Any exception inside the coroutine is logged and
 * turned into a fixed failure message.
 */
package placement

import android.content.Context
import concurrency.CoroutineContexts
import app.sdk.util.MainThreadRunner
import core.AdPlacementBase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.perflog.Loggers
import app.perflog.PerfTimer
import playback.VideoPlaybackListener
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal class NativeAdPlacementImpl(
	private val placementId: Int,
	sumoLogger: SumoLogger?,
	context: Context,
	settings: AdPlacementSettings,
	bridges: Bridges
) : AdPlacementBase(context, settings, bridges, sumoLogger), NativeAdPlacement {

	override fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID {
		return requestAd(adRequestSettings, nativeAdListener, null)
	}

	override fun requestAd(
		adRequestSettings: AdRequestSettings,
		nativeAdListener: NativeAdListener,
		videoPlaybackListener: VideoPlaybackListener?
	): UUID {
		// This id is returned to the caller and also passed into the built NativeAd.
		val adRequestId = UUID.randomUUID()
		val adOpportunityTrackerView = AdOpportunityTrackerView(context())
		// One timer is shared by the perf loggers, the logger bridge and the elapsed-time logs
		// below.
		val perfTimer = PerfTimer(sumoLogger())
		val perfLoggers = Loggers(sumoLogger(), perfTimer)
		val loggerBridge = LoggerBridge(sumoLogger(), perfTimer)
		MainThreadRunner.runOnMainThread {
			nativeAdListener.adOpportunityTrackerView(adOpportunityTrackerView)
		}
		CoroutineScope(CoroutineContexts.shared.context()).launch {
			try {
				MelsadexLog.d(
					TAG,
					"Waiting placement to be ready for ad request"
				)
				// Suspends until the placement is ready; the returned loader is used both to load
				// the ad and for its version.
				val sdkJSLoader = awaitReady()
				MelsadexLog.d(TAG, "Request Native Ad")
				val adLoaderResult = sdkJSLoader.loadAd(
					placementId,
					settings(),
					adRequestSettings
				)
				// Pixels are hydrated before the error or success check, so this happens for both
				// outcomes.
				adOpportunityTrackerView.hydratePixels(adLoaderResult.adSlotVisible)
				perfTimer.logElapsed(
					SumoLogger.Companion.b_2.AdResponse.a()
				)
				if (adLoaderResult is AdLoaderResult.AdLoaderError) {
					withContext(Dispatchers.Main) {
						nativeAdListener.onFailToReceiveAd(adLoaderResult.error)
					}
					return@launch
				}
				if (adLoaderResult is AdLoaderResult.AdLoaderSuccess) {
					val nativeAd = NativeAd.a(
						context(),
						perfLoggers,
						placementId,
						adLoaderResult.ad,
						settings(),
						sdkJSLoader.version(),
						adRequestId,
						bridges().copy(context(), loggerBridge),
						nativeAdListener,
						videoPlaybackListener
					)
					// The tracker view is registered as a friendly view before the ad reaches the
					// listener.
					nativeAd.addFriendlyView(adOpportunityTrackerView)
					withContext(Dispatchers.Main) {
						perfTimer.logElapsed(SumoLogger.Companion.b_2.AdReady.a())
						nativeAdListener.onAdReceived(nativeAd)
					}
				}
			} catch (exception: Exception) {
				// Exceptions from waiting, loading or building the ad end here, and the listener
				// receives a fixed message instead of the exception.
				MelsadexLog.e(TAG, "No ad problem", exception)
				sumoLogger()?.e(
					"NativeAdAvailableError",
					"Native ad loading error",
					exception
				)
				withContext(Dispatchers.Main) {
					nativeAdListener.onFailToReceiveAd("nativePlacement-internal-error")
				}
			}
		}
		return adRequestId
	}

	companion object {
		private const val TAG = "NativeAdPlacement"
	}
}
