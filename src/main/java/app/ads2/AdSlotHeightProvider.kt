/*
 * Maps an ad slot code to a height, where slot "banner1" depends on the page and the
 * recommendation slots get no height at all.
 */
package app.ads2

import app.ui.extensions.isHome
import app.ui.extensions.isSportSection
import ch.blick.news.news.data.page.Metadata

class AdSlotHeightProvider {
    fun getSlotHeight(metadata: Metadata, slotCode: String): Int? {
        return when (slotCode) {
            "banner1" -> getDefaultAdHeight(metadata)
            "articleRecommendationAd1", "articleRecommendationAd2" -> null
            "banner2" -> 480
            "banner3", "banner5", "banner10", "banner11", "gallery1", "gallery2" -> 250
            "banner4" -> 600
            else -> 250
        }
    }

    fun getDefaultAdHeight(metadata: Metadata): Int {
        return if (metadata.isHome() || metadata.isSportSection()) {
            480
        } else {
            250
        }
    }
}
