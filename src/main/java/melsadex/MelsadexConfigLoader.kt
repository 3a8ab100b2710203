/*
 * Wraps the callback-based LorronoAds config load in an RxJava Single and then pulls an integer
 * placement id out of the loaded map. getPlacementId chains the two steps: getPlacementConfigMap
 * emits the raw map, and parseMelsadexPlacementId reads the "setting" map and then
 * "melsadexPlacementId" inside it. Every failure, whether the load fails, times out or the parse
 * fails, reaches the subscriber as the Single's error rather than as a thrown exception.
 */
package melsadex

import app.ads.LorronoAds
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit

/**
 * Resolves a Melsadex placement id for an ad channel and slot code from the placement config loaded
 * through LorronoAds.
 */
class MelsadexConfigLoader(
    private val computationScheduler: Scheduler,
    private val lorronoAd: LorronoAds,
) {
    /**
     * Raised when the load callback gives no result, and the message embeds whatever error value
     * the callback passed.
     */
    class PlacementConfigException(message: String) : Exception(message)
    class MelsadexIdParseException(message: String) : Exception(message)

    /**
     * Fails with MelsadexIdParseException when the loaded config lacks a numeric
     * "setting"/"melsadexPlacementId" entry.
     */
    fun getPlacementId(adChannel: String, slotCode: String): Single<Int> =
        SingleMap(getPlacementConfigMap(adChannel, slotCode), ::parseMelsadexPlacementId)

    /**
     * Subscription and the 10-second timeout both use computationScheduler, so if the callback has
     * not answered in time the Single fails with a TimeoutException.
     */
    fun getPlacementConfigMap(adChannel: String, slotCode: String): Single<Map<String, Any>> =
        SingleCreate<Map<String, Any>> { emitter ->
            lorronoAd.loadConfig(
                category = adChannel,
                placementOrAlias = slotCode,
            ) { result, errorLoadConfig ->
                if (result != null) {
                    emitter.onSuccess(result)
                } else {
                    // A null result counts as failure even when errorLoadConfig is also null.
                    emitter.onError(PlacementConfigException(
                        "Failed to load the placement configuration. Error=$errorLoadConfig"))
                }
            }
        }
        .subscribeOn(computationScheduler)
        .timeout(10L, TimeUnit.SECONDS, computationScheduler)

    fun parseMelsadexPlacementId(placementConfigMap: Map<String, Any>): Int {
        // A missing key and a value of another type end the same way, because as? yields null for
        // both.
        val settingConfigMap = placementConfigMap.getOrDefault("setting", null) as? Map<String, Any>
            ?: throw MelsadexIdParseException("Unable to parse Melsadex placement id " +
                    "because the settings config map is missing")

        // The id must be stored as a String: a numeric value such as 42 fails the cast and is
        // reported as not found.
        val melsadexPlacementIdString =
            (settingConfigMap.getOrDefault("melsadexPlacementId", null) as? String)
            ?: throw MelsadexIdParseException("Unable to parse Melsadex placement id " +
                    "because it is not found into the settings config map")

        return try {
            // For example "123" gives 123, while "12.5" or " 12" throw NumberFormatException,
            // which is rewrapped below.
            melsadexPlacementIdString.toInt()
        } catch (e: NumberFormatException) {
            throw MelsadexIdParseException("Unable to parse Melsadex placement id " +
                    "because the string does not contain a valid integer: $melsadexPlacementIdString")
        }
    }

    companion object
}
