/*
 * Builds a SkeletonDto by walking three separate times into the first entry of "skeletonData",
 * once each for the "ralbeDor" object, the menu and the video settings. Every path is a null-safe
 * chain, so a missing member or a null object leaves only that part null while the other parts are
 * still parsed.
 */
package app.dto.parser2

import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectAt
import app.extensions.getJsonObjectMember
import com.google.gson.JsonObject
import skeleton2.SkeletonDto
import skeleton2.SkeletonDto.VideoDto

class SkeletonDtoParser(
    private val ralbeDorDtoParser: RalbeDorDtoParser,
    private val menuDtoParser: MenuDtoParser
) {

    fun parseSkeleton(jsonObject: JsonObject): SkeletonDto {
        val ralbeDorDto = jsonObject
            .getJsonArrayMember("skeletonData")
            ?.getJsonObjectAt(0)
            ?.getJsonObjectMember("ralbeDor")
            ?.let { ralbeDorDtoParser.parseRalbeDor(it) }
        // The menu object is the first entry of the "content" array inside the first entry of
        // "navigation". That object is what parseMenu reads.
        val menuDto = jsonObject
            .getJsonArrayMember("skeletonData")
            ?.getJsonObjectAt(0)
            ?.getJsonArrayMember("navigation")
            ?.getJsonObjectAt(0)
            ?.getJsonArrayMember("content")
            ?.getJsonObjectAt(0)
            ?.let { menuDtoParser.parseMenu(it) }
        // Only the first entry of the "video" array is read, and any further entries are ignored.
        val videoDto = jsonObject
            .getJsonArrayMember("skeletonData")
            ?.getJsonObjectAt(0)
            ?.getJsonArrayMember("video")
            ?.getJsonObjectAt(0)
            ?.let { parseVideoConfig(it) }
        return SkeletonDto(
            ralbeDorDto,
            menuDto,
            videoDto
        )
    }

    fun parseVideoConfig(jsonObject: JsonObject): VideoDto {
        return VideoDto(
            jsonObject.getIntegerMember("videoTypeThresholdInSeconds")
        )
    }

    companion object {}
}
