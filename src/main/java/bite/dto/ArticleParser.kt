/*
 * Maps one article JSON object into a BiteDto, reading each field through its own parse method.
 * The link, image, updated date and video fields are nested objects. Each is looked up first, and
 * only when it is present are its inner members read or handed to the injected image and video
 * parsers. A missing nested object gives a null field rather than an error.
 */
package bite.dto

import app.bites.dto.BiteDto
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import com.google.gson.JsonObject

class ArticleParser(
    private val biteVideoDtoParser: BiteVideoDtoParser,
    private val imageDtoParser: ImageDtoParser
) {

    // region Public Instance Methods

    fun parse(jsonObject: JsonObject) = BiteDto(
        articleId = parseArticleId(jsonObject),
        href = parseLink(jsonObject),
        imageDto = parseImage(jsonObject),
        title = parseTitle(jsonObject),
        updatedDate = parseUpdatedDate(jsonObject),
        videoDto = parseVideo(jsonObject)
    )

    // endregion

    fun parseArticleId(jsonObject: JsonObject) = jsonObject.getStringMember("articleId")

    fun parseLink(jsonObject: JsonObject) = jsonObject
        .getJsonObjectMember("link")
        ?.getStringMember("href")

    fun parseImage(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("image")
        ?.let { imageDtoParser.parse(it) }

    fun parseTitle(jsonObject: JsonObject) = jsonObject.getStringMember("title")

    /**
     * Only the value member inside the nested updatedDate object is read, as a string.
     */
    fun parseUpdatedDate(jsonObject: JsonObject) = jsonObject
        .getJsonObjectMember("updatedDate")
        ?.getStringMember("value")

    fun parseVideo(jsonObject: JsonObject) = jsonObject
        .getJsonObjectMember("video")
        ?.let { biteVideoDtoParser.parse(it) }

    companion object
}
