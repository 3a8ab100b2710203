/*
 * Reads the two plus-sharing fields of a "ralbeDor" JSON object into a NewsPlusDto, which is
 * imported here under the name RalbeDorDto.
 */
package app.dto.parser2

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import com.google.gson.JsonObject
import skeleton2.SkeletonDto.NewsPlusDto as RalbeDorDto

class RalbeDorDtoParser {

    fun parseRalbeDor(jsonObject: JsonObject): RalbeDorDto {
        val isPlusSharingLive = jsonObject.getBooleanMember("isPlusSharingLive")
        // Both values are passed on as the getter extensions return them, with no defaults
        // applied.
        val plusSharingLinkGenerationAmount = jsonObject.getIntegerMember("plusSharingLinkGenerationAmount")
        return RalbeDorDto(isPlusSharingLive, plusSharingLinkGenerationAmount)
    }

    companion object {}
}
