/*
 * Pairs an InReadAdView with an InReadAd; equality and hashCode come from both.
 */
package inread

import ad.placement.InReadAd
import tv.melsadex.sdk.renderer.InReadAdView

internal data class InReadAdForFullscreen(
    val sourceView: InReadAdView,
    val inReadAd: InReadAd
)
