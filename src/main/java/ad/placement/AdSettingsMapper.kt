/*
 * Converts ad placement settings and ad request settings to and from plain maps using Moshi, so
 * they can travel as untyped key-value data. Each conversion builds its own Moshi instance, and
 * both placement directions register TCFVersionAdapter. Every failure is logged locally and, when
 * a SumoLogger instance is available, remotely. The failure is then replaced with an empty map or
 * a default-constructed settings object instead of being thrown.
 */
package ad.placement

import com.squareup.moshi.Moshi
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersionAdapter

/**
 * AdSettingsMapper is for Mapping AdSettings to Map and back
 */
object AdSettingsMapper {
    fun placementSettingsToMap(adPlacementSettings: AdPlacementSettings): Map<String, Any> {
        val context = AdPlacementSettings.TAG
        val moshi = Moshi.Builder().add(TCFVersionAdapter).build()
        return try {
            val adapter = moshi.adapter(AdPlacementSettings::class.java)
            // toJsonValue yields the value tree Moshi would write as JSON, where an object becomes
            // a map, and the unchecked cast exposes it as the returned type.
            adapter.toJsonValue(adPlacementSettings) as Map<String, Any>
        } catch (e: Throwable) {
            MelsadexLog.e(
                context,
                "Error while serializing AdPlacementSettings toMap()"
            )
            // The safe call skips remote reporting whenever getLatestInstance returns null, so
            // local logging is the only report guaranteed.
            SumoLogger.getLatestInstance()?.e(
                AdPlacementSettings.TAG + ".toMap",
                "Fail to serialize AdPlacementSettings",
                e
            )
            // A serialization failure yields an empty map instead of an exception.
            hashMapOf()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun requestSettingsToMap(adRequestSettings: AdRequestSettings): Map<String, Any> {
        val moshi = Moshi.Builder().build()
        return try {
            val adapter = moshi.adapter(AdRequestSettings::class.java)
            adapter.toJsonValue(adRequestSettings) as Map<String, Any>
        } catch (e: Throwable) {
            MelsadexLog.e(
                AdRequestSettings.TAG,
                "Error while serializing AdRequestSettings toMap()"
            )
            SumoLogger.getLatestInstance()?.e(
                AdRequestSettings.TAG + ".toMap",
                "Fail to serialize AdRequestSettings",
                e
            )
            hashMapOf()
        }
    }

    fun toRequestSettings(map: Map<String, Any>): AdRequestSettings {
        val moshi = Moshi.Builder().build()
        return try {
            // A missing or mistyped field, or a null result rejected by !!, throws here and ends
            // in the catch block below.
            com.squareup.moshi.internal.NullSafeJsonAdapter(moshi.adapter(AdRequestSettings::class.java)).fromJsonValue(map)!!
        } catch (e: Throwable) {
            MelsadexLog.e(
                AdRequestSettings.TAG,
                "AdRequestSettings deserialization failed, taking DEFAULT instead.",
                e
            )
            SumoLogger.getLatestInstance()?.e(
                AdRequestSettings.TAG,
                "AdRequestSettings deserialization error",
                e
            )
            // Falls back to AdRequestSettings built with its constructor defaults, so callers get
            // a settings object even when deserialization fails.
            AdRequestSettings()
        }
    }

    fun toPlacementSettings(map: Map<String, Any>): AdPlacementSettings {
        val context = AdPlacementSettings.TAG
        // Registers the same TCFVersionAdapter as placementSettingsToMap, so maps produced there
        // are read back with the same TCF version handling.
        val moshi = Moshi.Builder().add(TCFVersionAdapter).build()
        return try {
            com.squareup.moshi.internal.NullSafeJsonAdapter(moshi.adapter(AdPlacementSettings::class.java)).fromJsonValue(map)!!
        } catch (e: Throwable) {
            MelsadexLog.e(
                context,
                context + " deserialization failed, taking DEFAULT instead.",
                e
            )
            SumoLogger.getLatestInstance()?.e(
                AdPlacementSettings.TAG + ".toMap",
                "Fail to deserialize AdPlacementSettings",
                e
            )
            AdPlacementSettings()
        }
    }
}
