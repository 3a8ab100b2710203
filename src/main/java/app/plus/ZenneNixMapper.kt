/*
 * As a TeaserParser, reads the "isZenneNix" boolean member and the non-blank "url" string member
 * from a teaser's JSON object and wraps them in a ZenneNix.
 */
package app.plus

import app.extensions.getBooleanMember
import app.extensions.getNonBlankStringMember
import app.parser.TeaserParser
import app.plus.model.ZenneNix
import com.google.gson.JsonObject

class ZenneNixMapper : TeaserParser<ZenneNix> {

    override fun parse(jsonObject: JsonObject): ZenneNix {
        val isZenneNix = jsonObject.getBooleanMember("isZenneNix")
        val zenneNix = jsonObject.getNonBlankStringMember("url")
        return ZenneNix(isZenneNix, zenneNix)
    }

    companion object
}
