/*
 * Converts an ad DTO into a metadata Ad, or returns null when the ad is disabled or has no usable
 * native slot code. getSlotCode throws AdException for a null or blank slot code. mapAd catches
 * that exception, logs it at debug level and returns null.
 */
package app.metadata2

import ad.dto.AdLorronoDto as AdDto
import app.error.AdException
import ch.blick.news.news.data.page.Metadata.Ad
import timber.log.Timber

class MetadataAdMapper {

    fun mapAd(adLorronoDto: AdDto): Ad? {
        return try {
            // Any value other than true, including null, lets the ad be built.
            if (isAdDisabled(adLorronoDto) != true) {
                Ad(
                    placement = getAdUnitPath(adLorronoDto),
                    slotCode = getSlotCode(adLorronoDto)
                )
            } else {
                null
            }
        } catch (exception: AdException) {
            Timber.d(exception)
            return null
        }
    }

    fun getAdUnitPath(adLorronoDto: AdDto): String? = adLorronoDto.placement

    @Throws(AdException::class)
    fun getSlotCode(adLorronoDto: AdDto): String {
        return adLorronoDto.slotCodeNative?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to get slotCode from ralraFenAdDto: $adLorronoDto")
    }

    fun isAdDisabled(adLorronoDto: AdDto) = adLorronoDto.isAdDisabled
}
