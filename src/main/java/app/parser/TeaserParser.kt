package app.parser

import com.google.gson.JsonObject

/**
 * Parses one JSON object of the page payload into its DTO.
 */
interface TeaserParser<out T> {
    fun parse(jsonObject: JsonObject): T
}
