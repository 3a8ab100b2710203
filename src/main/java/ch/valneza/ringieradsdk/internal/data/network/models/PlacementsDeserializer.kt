package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads the "MobileAppAndroid" section of the placements. A category or placement entry that is
 * not a JSON object is skipped, so one malformed entry does not drop the whole config.
 */
class PlacementsDeserializer : JsonDeserializer<Placements> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Placements {
        val platform = (json as? JsonObject)?.get(PLATFORM_KEY) as? JsonObject ?: return Placements()
        val categories = mutableMapOf<String, Map<String, AdPlacement>>()
        for ((category, categoryJson) in platform.entrySet()) {
            val placementsJson = categoryJson as? JsonObject ?: continue
            val placements = mutableMapOf<String, AdPlacement>()
            for ((key, placementJson) in placementsJson.entrySet()) {
                if (placementJson !is JsonObject) continue
                placements[key] = context.deserialize(placementJson, AdPlacement::class.java)
            }
            categories[category] = placements
        }
        return Placements(mobileAppAndroid = categories)
    }

    companion object {
        private const val PLATFORM_KEY = "MobileAppAndroid"
    }
}
