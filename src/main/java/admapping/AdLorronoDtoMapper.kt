package admapping

import ad.dto.AdLorronoDto
import ad.model.AdModel
import app.adconfig.AdConfigFactory
import app.parser.WidgetDtoMapper.ForcedValues
import ch.blick.news.news.data.page.Metadata
import logging.Logger

/**
 * Maps an ad-lorrono widget DTO to the ad model of its slot. A disabled ad (a null flag counts as
 * enabled) or one without a slot code gives no model; forced values override the block and the
 * subscription flag as for every other widget.
 */
class AdLorronoDtoMapper(private val adConfigFactory: AdConfigFactory) {

    fun mapAd(adLorronoDto: AdLorronoDto, forcedValues: ForcedValues?, metadata: Metadata): AdModel? {
        if (adLorronoDto.isAdDisabled == true) {
            return null
        }
        val slotCode = adLorronoDto.slotCodeNative?.takeIf { it.isNotBlank() }
        if (slotCode == null) {
            Logger.warn("Unable to extract AdModel from AdLorronoDto because slotCodeNative is missing: $adLorronoDto")
            return null
        }
        return adConfigFactory.create(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: adLorronoDto.isSubscriptionRequired,
            metadata = metadata,
            placement = adLorronoDto.placement,
            slotCode = slotCode,
        )
    }
}
