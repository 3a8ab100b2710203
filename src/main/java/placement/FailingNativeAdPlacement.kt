/*
 * Implements a native ad placement that never loads an ad. Each request logs a debug message,
 * posts a failure callback to the main looper and returns a new request id at once, so the
 * listener is called only after requestAd has returned.
 */
package placement

import android.os.Handler
import android.os.Looper
import playback.VideoPlaybackListener
import java.util.UUID
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.utils.logger.MelsadexLog

class FailingNativeAdPlacement(
	private val reason: String?
) : NativeAdPlacement {

	override fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID {
		return requestAd(adRequestSettings, nativeAdListener, null)
	}

	override fun requestAd(
		adRequestSettings: AdRequestSettings,
		nativeAdListener: NativeAdListener,
		videoPlaybackListener: VideoPlaybackListener?
	): UUID {
		val requestId = UUID.randomUUID()
		// With a null reason, the message becomes "nativePlacement-disabled".
		val errorMessage = "nativePlacement-${reason ?: "disabled"}"
		MelsadexLog.d(
			"AdPlacement",
			errorMessage
		)
		// The failure is always reported on the main thread
		Handler(Looper.getMainLooper()).post(FailureNotifier(nativeAdListener, errorMessage))
		return requestId
	}

	/**
	 * Holds the listener and message until the main looper runs the callback.
	 */
	private class FailureNotifier(
		private val listener: NativeAdListener,
		private val message: String
	) : Runnable {
		override fun run() {
			listener.onFailToReceiveAd(message)
		}
	}
}
