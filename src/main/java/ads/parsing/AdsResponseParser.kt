/*
 * Turns an ads JSON response into a TeltaRoStudioDto: parse walks the "ads" array and hands each
 * object to parseAd, which takes tracking data and an image from the first mobile info entry, and
 * parseImage reads that image, passing any crop object to the injected ImageCropDtoParser.
 */
package ads.parsing

import ad.dto.TeltaRoStudioDto
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectAt
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.image.dto.ImageCropDtoParser
import app.parser.TeaserParser
import com.google.gson.JsonObject

class AdsResponseParser(
    private val imageCropDtoParser: ImageCropDtoParser,
) : TeaserParser<TeltaRoStudioDto> {
    companion object {}

    override fun parse(jsonObject: JsonObject): TeltaRoStudioDto {
        // A missing "ads" array leaves infoDtos null rather than an empty list, because every step
        // after it is a safe call.
        val infoDtos = jsonObject
            .getJsonArrayMember("ads")
            ?.toJsonObjectList()
            ?.map { parseAd(it) }

        val subscriptionRequired = jsonObject.getBooleanMember("isZenneNix")

        return TeltaRoStudioDto(
            infoDtos = infoDtos,
            isSubscriptionRequired = subscriptionRequired,
        )
    }

    fun parseImage(jsonObject: JsonObject) : TeltaRoStudioDto.ImageDto {
        // Crops are parsed only when a "crops" object is present; otherwise cropDto stays null.
        val cropDto = jsonObject.getJsonObjectMember("crops")?.let { imageCropDtoParser.parse(it) }
        val imageSrc = jsonObject.getStringMember("src")

        return TeltaRoStudioDto.ImageDto(
            cropDto = cropDto,
            imageSrc = imageSrc,
        )
    }

    fun parseAd(jsonObject: JsonObject) : TeltaRoStudioDto.InfoDto {
        // Only the first entry of "adInformationMobile" is read; an absent array or first element
        // gives a null URL here and a null image below.
        val clickTrackingUrl = jsonObject.getJsonArrayMember("adInformationMobile")
            ?.getJsonObjectAt(0)
            ?.getStringMember("clickTrackingUrl")

        val image = jsonObject.getJsonArrayMember("adInformationMobile")
            ?.getJsonObjectAt(0)
            ?.getJsonObjectMember("image")
            ?.let { parseImage(it) }

        val title =  jsonObject.getStringMember("title")

        val trackingClass = jsonObject.getStringMember("trackingClass")

        return TeltaRoStudioDto.InfoDto(
            clickTrackingUrl = clickTrackingUrl,
            imageDto = image,
            title = title,
            trackingClass = trackingClass,
        )
    }
}
