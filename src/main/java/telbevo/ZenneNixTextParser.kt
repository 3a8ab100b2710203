/*
 * Builds a ZenneNixText from a JSON object by reading its flag and its text member, with no nested
 * parsing.
 */
package telbevo

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import zennenix.ZenneNixText

class ZenneNixTextParser : TeaserParser<ZenneNixText> {

    /**
     * The flag key matches the one the other parsers in this package read.
     */
    companion object {
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val TEXT = "text"
    }

    override fun parse(jsonObject: JsonObject): ZenneNixText {
        return jsonObject.run {
            ZenneNixText(
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    text = getStringMember(TEXT)
            )
        }
    }
}
