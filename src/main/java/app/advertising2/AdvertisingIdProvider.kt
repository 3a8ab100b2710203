package app.advertising2

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import adservices.AdServicesInfos
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

/**
 * Helper object to fetch the advertising id and check Google Play Services availability
 */
object AdvertisingIdProvider {

    private const val TAG = "PlayServicesManager"

    /**
     * Fetches the Google Play Services Advertising ID and its limited ad tracking status.
     * Returns an AdServicesInfos object containing the ID and tracking status if
     * successful, otherwise returns null.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchAdvertisingInfo(context: Context): AdServicesInfos? =
        withContext(Dispatchers.IO) {
            try {
                // A null info is turned into an exception so it takes the general branch below and
                // is reported like any other failure.
                AdvertisingIdClient.getAdvertisingIdInfo(context)?.run {
                    AdServicesInfos("google", id, isLimitAdTrackingEnabled)
                } ?: throw NullPointerException("Unable to retrieve AdvertisingId, null IdInto")
            } catch (throwable: Throwable) {
                // This never throws. Both branches return null, so callers cannot tell a missing
                // Play Services setup from a runtime failure.
                when (throwable) {
                    is NoClassDefFoundError, is ClassNotFoundException, is GooglePlayServicesNotAvailableException -> {
                        MelsadexLog.e(
                            TAG,
                            "Google Play Services is not available, did you forget to add it to your dependencies?",
                            throwable
                        )
                        null
                    }
                    else -> {
                        MelsadexLog.e(TAG, "Exception while getting AdvertisingId", throwable)
                        // The remote report is skipped when no logger instance exists yet.
                        SumoLogger.g.getLatestInstance()?.j(
                            TAG,
                            "Exception while getting AdvertisingId",
                            throwable
                        )
                        null
                    }
                }
            }
        }

    /**
     * Checks if the Google Play Services are deployed on this device.
     */
    fun isPlayServicesAvailable(context: Context): Boolean {
        // A status of 0 means the services are available
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return status == 0
    }
}
