/*
 * Declares how a debug overlay or a debug icon is added to an ad banner view, which may be null.
 */
package elnobex

import android.content.Context

import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView
import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo

interface AdBannerDebugHandler {

    /**
     * The overlay takes extra string params whose values may be null.
     */
    fun addDebugOverlay(adBannerView: LorronoAdBannerView?, context: Context, additionalParams: Map<String, String?>?)

    /**
     * The icon takes ready-made debug info.
     */
    fun addDebugIcon(adBannerView: LorronoAdBannerView?, lorronoAdBannerDebugInfo: LorronoAdBannerDebugInfo)
}
