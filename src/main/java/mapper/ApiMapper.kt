/*
 * Turns the subscription service's JSON answer into ActiveSubscription models:
 * parseSubscriptionModels walks the array and hands each object entry to parseSubscriptionModel,
 * which reads every field through the null-tolerant helpers and parses the expiry date with the
 * injected DateParser.
 */
package mapper

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import subscriptionmodel.ActiveSubscription
import util.parsing.DateParser

/**
 * Reads the subscription service answer: a "subscriptions" array whose entries carry the fields of
 * [ActiveSubscription]. Entries that are not objects are skipped; a missing field stays null.
 */
class ApiMapper(private val dateParser: DateParser) {

    fun parseSubscriptionModels(response: JsonObject): List<ActiveSubscription> {
        // A response without a "subscriptions" member gives an empty list.
        val subscriptions: JsonArray = response.getAsJsonArray("subscriptions") ?: return emptyList()
        return subscriptions.filter { it.isJsonObject }.map { parseSubscriptionModel(it.asJsonObject) }
    }

    /**
     * isActive falls back to false when absent or null, while isTrial stays null; the date parser
     * runs only when expiryDate is present.
     */
    private fun parseSubscriptionModel(json: JsonObject): ActiveSubscription =
        ActiveSubscription(
            isActive = json.booleanOrNull("isActive") ?: false,
            id = json.stringOrNull("id"),
            sku = json.stringOrNull("sku"),
            productId = json.stringOrNull("productId"),
            productName = json.stringOrNull("productName"),
            expiryDate = json.stringOrNull("expiryDate")?.let { dateParser.parse(it, EXPIRY_DATE_PATTERN) },
            isTrial = json.booleanOrNull("isTrial"),
        )

    /**
     * An explicit JSON null counts as a missing key, so the asString and asBoolean conversions
     * never run on it.
     */
    private fun JsonObject.valueOrNull(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

    private fun JsonObject.stringOrNull(key: String): String? = valueOrNull(key)?.asString

    private fun JsonObject.booleanOrNull(key: String): Boolean? = valueOrNull(key)?.asBoolean

    companion object {
        const val EXPIRY_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
