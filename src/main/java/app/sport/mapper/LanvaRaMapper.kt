/*
 * Builds a ScoreLinkSource from a LanvaRaDto and optional forced values, or returns null when the
 * DTO has no usable image or URL. createBannerModel calls the helpers to fill each field. The
 * image and link helpers throw AdException on missing data, and createBannerModel catches it, logs
 * it and returns null. Forced values supply the block and subscription flag alone, with no
 * fallback to the DTO.
 */
package app.sport.mapper

import app.crop.ImageModel
import app.error.AdException
import app.extensions.toCardItem
import logging.Logger
import app.net.target.Link
import app.parser.WidgetDtoMapper
import app.score.ScoreLinkSource
import image.mapper.ImageDtoMapper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import sport.dto.LanvaRaDto

class LanvaRaMapper(private val imageDtoMapper: ImageDtoMapper) {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun extractForcedFlag(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.subscriptionRequired

    fun createImageModel(lanvaRaDto: LanvaRaDto): ImageModel {
        // A null imageDto skips the mapper and throws, so callers never receive a null image.
        return lanvaRaDto.imageDto?.let(imageDtoMapper::toImageModel)
            ?: throw AdException("Unable to get image model from lanvaRaDto=$lanvaRaDto")
    }

    fun createLinkModel(lanvaRaDto: LanvaRaDto): Link.CardItem {
        // toHttpUrlOrNull returns null both for a missing url and for an unparseable one such as
        // "example" with no scheme, so both cases throw.
        return lanvaRaDto.url?.toHttpUrlOrNull()?.toCardItem()
            ?: throw AdException("Unable to get httpUrl link from lanvaRaDto=$lanvaRaDto")
    }

    fun extractTitle(lanvaRaDto: LanvaRaDto) = lanvaRaDto.title

    /**
     * Arguments are evaluated in the order written, so an image failure is reported before the URL
     * is parsed. Only AdException is caught, and any other exception reaches the caller.
     */
    fun createBannerModel(forcedValues: WidgetDtoMapper.ForcedValues?, lanvaRaDto: LanvaRaDto): ScoreLinkSource? {
        return try {
            ScoreLinkSource(
                block = extractForcedValuesModel(forcedValues),
                image = createImageModel(lanvaRaDto),
                isSubscriptionRequired = extractForcedFlag(forcedValues),
                link = createLinkModel(lanvaRaDto),
                title = extractTitle(lanvaRaDto)
            )
        } catch (e: AdException) {
            // The failure is logged and swallowed so that one bad DTO yields null instead of an
            // exception.
            Logger.d(e)
            null
        }
    }
}
