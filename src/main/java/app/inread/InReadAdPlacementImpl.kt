/*
 * Provides an in-read ad placement that never serves an ad. Each request logs a message built from
 * the optional reason and posts a FailureNotifier to the main looper. It then returns a new random
 * UUID.
 */
package app.inread

import android.os.Handler
import android.os.Looper
import ad.placement.VideoPlaybackListener
import java.util.UUID
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class InReadAdPlacementImpl(
    private val reason: String?,
) : InReadAdPlacement {

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
    ): UUID {
        // Delegates to the three-argument overload, so both entry points act the same way.
        return requestAd(
            adRequestSettings = adRequestSettings,
            inReadBaseListener = inReadBaseListener,
            videoPlaybackListener = null,
        )
    }

    // Never loads an ad: the listener is always told on the main thread that the request failed.
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID {
        val requestIdentifier = UUID.randomUUID()
        // Example: a null reason gives "inReadPlacement-disabled", and "consent" gives
        // "inReadPlacement-consent"; the listener receives this same text.
        val message = "inReadPlacement-${reason ?: "disabled"}"
        MelsadexLog.d("AdPlacement", message)

        // The failure is posted, not called directly, so the listener runs later on the main
        // thread, after requestAd has returned.
        Handler(Looper.getMainLooper()).post(FailureNotifier(inReadBaseListener, message))

        // The identifier is not handed to the listener, so callers cannot match the failure to it.
        return requestIdentifier
    }
}
