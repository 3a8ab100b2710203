/*
 * Builds a PianoTemplateEvent from a JSON string at three levels. The top object gives eventName,
 * and its params object gives the button, click, login, target url and term fields. The params
 * string inside that object is parsed again to give the experience, template and variant ids.
 * parse drives this whole path, and each getter accepts a null object and returns null, so a
 * missing level only leaves its fields empty.
 */
package tracking2

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import logging.Logger
import piano.PianoTemplateEvent
import util.parsing.JsonObjectReader

/**
 * Extracts data from a [JsonObject] to populate a new [PianoTemplateEvent] object.
 *
 * Note: the nested parameters arrive as a JSON [String] in the "params" member of the parameters
 * and are parsed separately.
 */
class ActionParametersParser(private val jsonStringParser: JsonObjectReader) {
    fun getButtonText(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getStringMember("buttontext")
    }

    fun getClickElement(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getStringMember("clickelement")
    }

    fun getEventName(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("eventName")
    }

    fun getExperienceId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getStringMember("experienceId")
    }

    fun getLoginCase(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getStringMember("loginCase")
    }

    fun getParams(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getJsonObjectMember("params")
    }

    fun getSubParams(parametersJsonObject: JsonObject?): JsonObject? {
        // The inner params member is read as a string and passed to jsonStringParser; when it is
        // absent or parseObject returns null, experienceId, templateId and templateVariantId all
        // come out null.
        return parametersJsonObject?.
            getStringMember("params")?.
            let { paramsMemberString ->
                jsonStringParser.parseObject(paramsMemberString)
            }
    }

    fun getTargetUrl(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getStringMember("targeturl")
    }

    fun getTemplateId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getStringMember("templateId")
    }

    fun getTemplateVariantId(subParametersJsonObject: JsonObject?): String? {
        return subParametersJsonObject?.getStringMember("templateVariantId")
    }

    fun getTermId(parametersJsonObject: JsonObject?): String? {
        return parametersJsonObject?.getStringMember("termId")
    }

    fun parse(data: String): PianoTemplateEvent? {
        // When parseObject returns null, the raw data is logged and no event is built at all,
        // unlike missing nested members, which only null out single fields.
        val jsonObject = jsonStringParser.parseObject(data) ?: run {
                Logger.warn("Unable to parse the following string as JsonObject: $data")
                return null
            }
        val parametersJsonObject = getParams(jsonObject)
        // Must run after getParams because it reads that result, and a null params object gives
        // null here.
        val subParametersJsonObject = getSubParams(parametersJsonObject)
        // For example, a top-level eventName "e" with a params object holding termId "t" and a
        // params string that parses to templateId "x" gives e, t and x, with the other six fields
        // null.
        return PianoTemplateEvent(buttonText = getButtonText(parametersJsonObject),
                clickElement = getClickElement(parametersJsonObject),
                eventName = getEventName(jsonObject),
                experienceId = getExperienceId(subParametersJsonObject),
                loginCase = getLoginCase(parametersJsonObject),
                targetUrl = getTargetUrl(parametersJsonObject),
                templateId = getTemplateId(subParametersJsonObject),
                templateVariantId = getTemplateVariantId(subParametersJsonObject),
                termId = getTermId(parametersJsonObject))
    }

    companion object {
    }
}
