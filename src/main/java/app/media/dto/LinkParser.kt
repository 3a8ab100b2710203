/*
 * Maps a JSON link object onto a LinkDto by reading five optional string members and passing each
 * through unchanged, even when null.
 */
package app.media.dto

import app.extensions.getStringMember
import com.google.gson.JsonObject
import app.media.dto.LinkDto

class LinkParser {
    fun parse(jsonObject: JsonObject): LinkDto {
        val href: String? = jsonObject
            .getStringMember(member = "href")

        val subtype: String? = jsonObject
            .getStringMember(member = "subtype")

        val target: String? = jsonObject
            .getStringMember(member = "target")

        val targetArticleId: String? = jsonObject
            .getStringMember(member = "targetArticleId")

        val title: String? = jsonObject
            .getStringMember(member = "title")

        // The JSON keys subtype and targetArticleId feed the snake_case parameters sub_type and
        // target_article_id, so renaming either side needs the other changed too.
        return LinkDto(
            href = href,
            sub_type = subtype,
            target = target,
            target_article_id = targetArticleId,
            title = title
        )
    }

    companion object
}
