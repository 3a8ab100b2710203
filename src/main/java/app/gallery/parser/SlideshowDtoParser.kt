/*
 * Turns a gallery JSON object into an ImageGalleryDto, reading its id, title, image width and flag
 * directly and handing the nested parts to collaborators. The ad slide goes to adLorronoDtoParser,
 * and each element of the slides array goes to SingleImageDtoParser.parse.
 */
package app.gallery.parser

import ads.parsing.AdLorronoDtoParser
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.gallery.dto.ImageGalleryDto
import app.parser.TeaserParser
import com.google.gson.JsonObject

class SlideshowDtoParser(
    private val adLorronoDtoParser: AdLorronoDtoParser,
    private val imageSingleDtoParser: SingleImageDtoParser,
) : TeaserParser<ImageGalleryDto> {

    /**
     * slideshow is null when the slides array lookup returns null; otherwise it holds one
     * ImageSingleDto per object, in the order toJsonObjectList yields them. imageWidth is read as
     * a string, not a number.
     */
    override fun parse(jsonObject: JsonObject): ImageGalleryDto =
        ImageGalleryDto(
            adSlide = jsonObject.getJsonObjectMember("adSlide")?.let { adJson ->
                adLorronoDtoParser.parse(
                    jsonObject = adJson,
                )
            },
            id = jsonObject.getStringMember(
                member = ID,
            ),
            slideshow = jsonObject
                .getJsonArrayMember(
                    member = SLIDES,
                )
                ?.toJsonObjectList()
                ?.map { singleImageJsonObject: JsonObject ->
                    imageSingleDtoParser.parse(
                        jsonObject = singleImageJsonObject,
                    )
                },
            imageWidth = jsonObject.getStringMember(
                member = IMAGE_WIDTH,
            ),
            isZenneNix = jsonObject.getBooleanMember(
                member = IS_PLUS_CONTENT,
            ),
            title = jsonObject.getStringMember(
                member = "title",
            ),
        )

    companion object {
        private const val ID = "id"
        private const val SLIDES = "slides"
        private const val IMAGE_WIDTH = "imageWidth"
        // This is the same key as in SingleImageDtoParser, so the gallery and each slide carry
        // separate flags.
        private const val IS_PLUS_CONTENT = "isZenneNix"
    }
}
