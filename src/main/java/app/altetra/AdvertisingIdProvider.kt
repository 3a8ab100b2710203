/*
 * Loads the advertising ID info on the executor and exposes its id, which stays null until a load
 * succeeds. Construction schedules the first load 300 ms later, and an I/O or repairable Play
 * services failure schedules another attempt, again 300 ms later.
 */
package app.altetra

import android.content.Context
import logging.Logger
import com.google.android.gms.common.GooglePlayServicesRepairableException as RetryableServicesException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class AdvertisingIdProvider(
    private val context: Context,
    private val executor: ScheduledExecutorService
) {

    private var advertisingIdInfo: AdvertisingIdClient.Info? = null

    val advertisingId: String?
        get() = advertisingIdInfo?.id

    private val retryRunnable: Runnable = Runnable {
        loadAdvertisingInfo()
    }

    init {
        scheduleRetry()
    }

    private fun loadAdvertisingInfo() {
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            Logger.d(e)
            // Any other exception is only logged, so the id stays null and no further attempt is
            // made.
            when (e) {
                is IOException, is RetryableServicesException -> scheduleRetry()
            }
        }
    }

    private fun scheduleRetry(): ScheduledFuture<*>? =
        executor.schedule(retryRunnable, 300, TimeUnit.MILLISECONDS)

    companion object
}
