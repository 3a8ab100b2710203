/*
 * Builds a ZenneNix from a JSON object by reading its boolean isZenneNix member and its string
 * text member, then passing both to the constructor.
 */
package app.zennenix

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.model.ZenneNix
import app.parser.TeaserParser
import com.google.gson.JsonObject

class ZenneNixParser : TeaserParser<ZenneNix> {

    override fun parse(jsonObject: JsonObject): ZenneNix {
        val isZenneNix = jsonObject.getBooleanMember(ZenneNixFields.isZenneNix)
        val text = jsonObject.getStringMember(ZenneNixFields.text)
        return ZenneNix(
            isZenneNix = isZenneNix,
            text = text
        )
    }

    /**
     * Holds the JSON member names that parse reads.
     */
    companion object ZenneNixFields {
        const val isZenneNix = "isZenneNix"
        const val text = "text"
    }
}
