/*
 * Converts JSON objects into the WebViewEvent types. parseEvent reads the event type string and
 * matches it to an EventType. It then either returns a singleton event for types without payload
 * or calls a parse method that checks required string members. Every failure ends in null: unknown
 * types silently, missing required members with a Logger.c line. The class keeps no state between
 * calls.
 */
package app.tracking.events

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import webview.events.CmpEnableAllCategoriesEvent
import webview.events.CmpShowMoreInfoEvent
import webview.events.InWebViewNavigationEvent
import webview.events.LoginEvent
import webview.events.NavigateEvent
import webview.events.RenderFinishedEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent

class EventParser() {
    /**
     * This is a linear search over all constants comparing value exactly, so a case mismatch or an
     * unknown string yields null.
     */
    private fun findEventType(type: String): WebViewEvent.EventType? =
        WebViewEvent.EventType.values().firstOrNull { it.value == type }

    fun parseLoginEvent(rawEvent: JsonObject): LoginEvent? {
        val loginCase = rawEvent.getStringMember("loginCase")
        // Blank strings such as "  " count as missing. source is only checked after loginCase
        // passes, so the log names the first missing member.
        if (loginCase.isNullOrBlank()) {
            Logger.c("Unable to parse LoginEvent because loginCase is missing: $rawEvent")
            return null
        }

        val source = rawEvent.getStringMember("source")
        if (source.isNullOrBlank()) {
            Logger.c("Unable to parse LoginEvent because source is missing: $rawEvent")
            return null
        }

        return LoginEvent(loginCase = loginCase, source = source)
    }

    fun parseNavigateEvent(rawEvent: JsonObject): NavigateEvent? {
        val href = rawEvent.getStringMember("href")
        if (href.isNullOrBlank()) {
            Logger.c("Unable to parse NavigateEvent because href is missing: $rawEvent")
            return null
        }

        return NavigateEvent(href = href)
    }

    fun parseTrackEvent(rawEvent: JsonObject): TrackEvent? {
        val name = rawEvent.getStringMember("name")
        if (name.isNullOrBlank()) {
            Logger.c("Unable to parse TrackEvent because name is missing: $rawEvent")
            return null
        }

        // Entries whose values are not JSON primitives are dropped: {"a":1,"b":{},"c":"x"} gives a
        // map of a to 1 and c to "x". When getJsonObjectMember yields null, params is null rather
        // than an empty map.
        val data = rawEvent
            .getJsonObjectMember("data")?.entrySet()
            ?.mapNotNull { (key, value) -> (toPrimitiveValue(value) ?: return@mapNotNull null).let { key to it } }
            ?.associate { it }

        return TrackEvent(name = name, params = data)
    }

    /**
     * Numbers are returned as the Number Gson gives without conversion, so callers must not assume
     * Int or Double.
     */
    fun toPrimitiveValue(jsonElement: JsonElement): Any? = when {
        jsonElement !is JsonPrimitive -> null
        jsonElement.isNumber -> jsonElement.asNumber
        jsonElement.isBoolean -> jsonElement.asBoolean
        jsonElement.isString -> jsonElement.asString
        else -> null
    }

    // The dedicated event type key takes precedence over the generic "type" key
    fun readEventType(rawEvent: JsonObject): WebViewEvent.EventType? {
        // The fallback applies only when the first key yields null; a present but unknown value
        // there is not retried against type and ends in null.
        val type = rawEvent.getStringMember("blick_event_type")
            ?: rawEvent.getStringMember("type")

        return type?.let {
            findEventType(it)
        }
    }

    fun parseEvent(rawEvent: JsonObject): WebViewEvent? {
        // Because it is used as an expression, this when must cover every EventType constant, so
        // adding one fails to compile until it gets a branch here.
        return when (readEventType(rawEvent)) {
            null -> {
                null
            }
            WebViewEvent.EventType.CMP_ENABLE_ALL_CATEGORIES -> {
                CmpEnableAllCategoriesEvent
            }
            WebViewEvent.EventType.CMP_SHOW_MORE_INFO -> {
                CmpShowMoreInfoEvent
            }
            WebViewEvent.EventType.IN_WEBVIEW_NAVIGATION -> {
                InWebViewNavigationEvent
            }
            WebViewEvent.EventType.LOGIN -> {
                parseLoginEvent(rawEvent)
            }
            WebViewEvent.EventType.NAVIGATE -> {
                parseNavigateEvent(rawEvent)
            }
            WebViewEvent.EventType.RENDER_FINISHED -> {
                RenderFinishedEvent
            }
            WebViewEvent.EventType.TRACK -> {
                parseTrackEvent(rawEvent)
            }
        }
    }

    companion object
}
