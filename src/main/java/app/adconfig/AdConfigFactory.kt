/*
 * Builds an AdModel for one ad slot. It asks three injected providers for the channel, the minimum
 * slot height and two sets of targeting keywords, all derived from the page Metadata. It then
 * picks a compact or regular ad type from the page kind and the slot code. No state is kept
 * between calls.
 */
package app.adconfig

import ad.model.AdModel
import ad.model.AdModel.Type as AdType
import app.ads2.AdChannelProvider
import app.ads2.AdSlotHeightProvider
import app.ads2.WelsaNixProvider
import app.content.Module
import app.ui.extensions.isPlainArticle
import ch.blick.news.news.data.page.Metadata

class AdConfigFactory(
    private val adChannelProvider: AdChannelProvider,
    private val lorronoWelsaNixKeywordsProvider: WelsaNixProvider,
    private val widgetHeightProvider: AdSlotHeightProvider,
) {

    fun create(
        block: Module?,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
        placement: String?,
        slotCode: String,
    ): AdModel {
        val adChannel = adChannelProvider.resolveChannel(metadata)
        val minimumHeightDp = widgetHeightProvider.getSlotHeight(metadata, slotCode)
        val sectionKeywords = lorronoWelsaNixKeywordsProvider.getSectionTargeting(metadata)
        // Section keywords go to targetingKeywordsListMap and placement keywords, which also
        // depend on the nullable placement, go to targetingKeywordsMap.
        val welsaNixKeywords = lorronoWelsaNixKeywordsProvider.getPlacementTargeting(
            metadata = metadata,
            placement = placement,
        )
        return AdModel(
            adChannel = adChannel,
            block = block,
            isSubscriptionRequired = isSubscriptionRequired,
            minimumHeightDp = minimumHeightDp,
            placement = placement,
            previousTeaserIdentification = null,
            slotCode = slotCode,
            targetingKeywordsListMap = sectionKeywords,
            targetingKeywordsMap = welsaNixKeywords,
            type = resolveAdType(metadata, slotCode),
        )
    }

    /**
     * Only plain articles can get REGULAR. For a plain article, slotCode "banner1" gives COMPACT
     * and any other code, null included, gives REGULAR. Every other page gives COMPACT.
     */
    fun resolveAdType(metadata: Metadata, slotCode: String?): AdType {
        return if (metadata.isPlainArticle()) {
            if (slotCode == "banner1") AdType.COMPACT else AdType.REGULAR
        } else AdType.COMPACT
    }
}
