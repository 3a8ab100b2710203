/*
 * Loads advertising identity details once and caches them in process-wide fields. load asks
 * DefaultLoader for a result and copies any non-null one into the fields. DefaultLoader prefers
 * AdServices when it reports itself available, and otherwise uses the advertising id provider.
 * Callers must await load before reading advertisingId or optout.
 */
package adservices

import android.content.Context
import app.adservices.AdServicesProvider
import app.advertising.AdvertisingIdProvider
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object AdServicesInfosLoader {

    private var providerName: String? = null

    var advertisingId: String? = null
        private set

    var optout = false
        private set

    suspend fun load(context: Context) {
        // Only load items if not already loaded
        if (advertisingId != null) return

        val loadedInfo = DefaultLoader.loadWithFallback(context.applicationContext)

        // On a null result the fields keep their values, so optout stays false.
        loadedInfo?.let { loadedItems ->
            providerName = loadedItems.providerName
            advertisingId = loadedItems.advertisingId
            optout = loadedItems.optout
        }
    }

    object DefaultLoader {

        suspend fun loadWithFallback(context: Context): AdServicesInfos? {
            return try {
                if (AdServicesProvider.isAvailable(context)) loadFromAdServices(context)
                else AdvertisingIdProvider.getAdvertisingId(context)
            } catch (error: Throwable) {
                // A missing class leads to a direct AdServices query with no advertising id
                // fallback, while any other throwable is logged and yields null.
                if (error is NoClassDefFoundError) {
                    AdServicesProvider.getAdServicesInfos(context)
                } else {
                    MelsadexLog.e("AdServicesInfosLoader", "Exception while getting AdvertisingId", error)
                    SumoLogger.latestInstance
                        ?.e("AdServicesInfosLoader.load", "Exception while getting AdvertisingId", error)

                    null
                }
            }
        }

        // Falls back to the advertising id provider when AdServices gives no result
        suspend fun loadFromAdServices(context: Context): AdServicesInfos? {
            return AdServicesProvider.getAdServicesInfos(context) ?: AdvertisingIdProvider.getAdvertisingId(context)
        }
    }
}
