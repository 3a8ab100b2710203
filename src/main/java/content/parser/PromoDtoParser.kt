package content.parser

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.teaser.Promo
import com.google.gson.JsonObject

/**
 * Parser for [Promo]
 */
class PromoDtoParser {

    /**
     * Parse [jsonObject] into [Promo]
     * @param jsonObject Data source of this parser
     */
    fun parsePromo(jsonObject: JsonObject): Promo {
        // Every field is nullable, so a missing or mistyped member yields null instead of an
        // error.
        val isPromo = jsonObject.getBooleanMember(member = "isPromo")
        val promoLabel = jsonObject.getStringMember(member = "promoLabel")
        // The JSON key spells URL in capitals while the property uses Url; both spellings must
        // stay as they are.
        val tradeDoublerUrl = jsonObject.getStringMember(member = "tradeDoublerURL")
        return Promo(
            isPromo = isPromo,
            label = promoLabel,
            tradeDoublerUrl = tradeDoublerUrl
        )
    }
}
