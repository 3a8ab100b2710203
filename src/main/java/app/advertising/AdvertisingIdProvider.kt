/*
 * Reads the Huawei advertising ID off the main thread and returns it, with its limit-ad-tracking
 * flag, as an AdServicesInfos tagged "huawei". Every failure is logged and yields null. A missing
 * Huawei library is only logged locally, while other errors also go to the remote logger.
 */
package app.advertising

import adservices.AdServicesInfos
import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

object AdvertisingIdProvider {

    /**
     * The blocking lookup runs on Dispatchers.IO, so callers must be inside a coroutine.
     */
    suspend fun getAdvertisingId(context: Context): AdServicesInfos? = withContext(Dispatchers.IO) {
        try {
            val adIdClient = AdvertisingIdClient.getAdvertisingIdInfo(context).run {
                AdServicesInfos("huawei", id, isLimitAdTrackingEnabled)
            }
            return@withContext adIdClient
        } catch (error: Throwable) {
            // Throwable is caught because NoClassDefFoundError is an Error, not an Exception.
            if (error is NoClassDefFoundError || error is ClassNotFoundException) {
                MelsadexLog.e(
                    "PlayServicesManager",
                    "Huawei Services are not available, did you forget to add it to your dependencies?",
                    error
                )
            } else {
                MelsadexLog.e(
                    "PlayServicesManager",
                    "Exception while getting Huawei AdvertisingId",
                    error
                )
                // Nothing is sent when no logger instance exists.
                SumoLogger.g.latestInstance?.j(
                    "PlayServicesManager",
                    "Exception while getting Huawei AdvertisingId",
                    error
                )
            }
        }
        // Reached only after a caught failure.
        null
    }
}
