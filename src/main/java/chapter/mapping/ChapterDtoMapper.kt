/*
 * Turns a chapter JSON object into a ChapterModel, or logs the whole object and returns null when
 * id, the geo-block flag or the timestamp is missing; length is optional and passed through as
 * getIntegerMember returns it.
 */
package chapter.mapping

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getStringMember
import chapter.ChapterModel
import com.google.gson.JsonObject
import timber.log.Timber
import util.parsing.DateParser

class ChapterDtoMapper(private val dateParser: DateParser) {

    fun map(jsonObject: JsonObject): ChapterModel? {
        val id = jsonObject.getStringMember("id") ?: run {
            Timber.e("Unable to parse ChapterDto because id is not provided: $jsonObject")
            return null
        }
        val isGeoBlocked = jsonObject.getBooleanMember("is_geoblocked") ?: run {
            Timber.e("Unable to parse ChapterDto because isGeoBlocked flag is not provided: $jsonObject")
            return null
        }
        // The pattern wants milliseconds and an ISO zone designator, such as
        // 2021-03-04T05:06:07.890Z or 2021-03-04T05:06:07.890+01.
        val timestamp = jsonObject.getStringMember("timestamp")?.let { dateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss.SSSX") } ?: run {
            Timber.e("Unable to parse ChapterDto because timestamp is not provided: $jsonObject")
            return null
        }
        return ChapterModel(
            id = id,
            isGeoBlocked = isGeoBlocked,
            length = jsonObject.getIntegerMember("length"),
            startTime = timestamp,
        )
    }

}
