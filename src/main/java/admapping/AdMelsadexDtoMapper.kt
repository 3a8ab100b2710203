package admapping

import ad.dto.AdMelsadexDto
import app.ads.model.EvreMexModel
import app.ads2.AdChannelProvider
import app.parser.WidgetDtoMapper.ForcedValues
import article.meta.ArticleMetadata
import ch.blick.news.news.data.page.Metadata
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Maps an in-read video ad slot to its model: the slot code, the ad channel of the page and the
 * page's web address (the website's base URL with the page's path), which the ad is requested for.
 * A disabled ad (a null flag counts as enabled), one without a slot code, or a page without a web
 * address gives no model.
 */
class AdMelsadexDtoMapper(
    private val adChannelProvider: AdChannelProvider,
    private val articleMetadata: ArticleMetadata,
) {

    fun mapAd(forcedValues: ForcedValues?, metadata: Metadata, dto: AdMelsadexDto): EvreMexModel? {
        if (dto.isAdDisabled == true) {
            return null
        }
        val slotCode = dto.slotCodeNative?.takeIf { it.isNotBlank() }
        val targetUrl = metadata.path?.let { path -> articleMetadata.id.toHttpUrlOrNull()?.resolve(path) }?.toString()
        if (slotCode == null || targetUrl == null) {
            Logger.logWarning("Unable to map the in-read ad because its slot code or the page's address is missing: $dto, ${metadata.path}")
            return null
        }
        return EvreMexModel(
            adChannel = adChannelProvider.resolveChannel(metadata),
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired,
            slotCode = slotCode,
            targetUrl = targetUrl,
        )
    }
}
