package app.plus

import app.extensions.getBooleanMember
import app.extensions.getNonBlankStringMember
import app.parser.TeaserParser
import app.plus.model.ZenneNix
import com.google.gson.JsonObject

class ZenneNixMapper : TeaserParser {

    /**
     * Both members are read with extension helpers. The url is read through the non-blank string
     * helper.
     */
    override fun mapZenneNix(jsonObject: JsonObject): ZenneNix {
        val isZenneNix = getBooleanMember(jsonObject, "isZenneNix")
        val zenneNix = getNonBlankStringMember(jsonObject, "url")
        // The flag and the url are read independently, so either one may be set without the other.
        return ZenneNix(isZenneNix, zenneNix)
    }

    companion object
}
