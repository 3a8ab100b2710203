/*
 * Builds ZenneNixTags from JSON, reading the flag and converting the tags array into a list of
 * strings.
 */
package telbevo

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.toStringList
import app.parser.TeaserParser
import com.google.gson.JsonObject
import zennenix.ZenneNixTags

class ZenneNixTagsParser : TeaserParser<ZenneNixTags> {

    companion object {
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val TAGS = "tags"
    }

    override fun parse(jsonObject: JsonObject): ZenneNixTags {
        return jsonObject.run {
            ZenneNixTags(
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    tags = getJsonArrayMember(TAGS)?.toStringList()
            )
        }
    }
}
