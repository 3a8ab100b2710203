/*
 * Implements AdvertisingIdManager from one background lookup that init starts; rdid only reads
 * advertisingId, so both stay null and isLat stays true until that lookup succeeds.
 */
package advertising

import android.content.Context
import app.ads.logging.AdLogger
import app.concurrent.AsyncManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the Google advertising id on the background thread, because the lookup blocks. A failed
 * lookup is logged and leaves the id null.
 */
class AdvertisingIdManagerImpl(
    private val asyncManager: AsyncManager,
    private val context: Context,
) : AdvertisingIdManager {

    /**
     * Volatile since the background lookup writes it while other threads read it without a lock.
     */
    @Volatile
    override var advertisingId: String? = null
        private set

    @Volatile
    override var isLat: Boolean = true
        private set

    override val rdid: String?
        get() = advertisingId

    override val idType: String = ID_TYPE

    override fun init() {
        asyncManager.runOnBackground {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = info.id
                // Set after advertisingId, so a reader may briefly see the new id beside the old
                // isLat value.
                isLat = info.isLimitAdTrackingEnabled
                AdLogger.verbose("Advertising id read, limited ad tracking: $isLat")
            } catch (e: Exception) {
                AdLogger.error(e, "Unable to read the advertising id")
            }
        }
    }

    companion object {
        private const val ID_TYPE = "adid"
    }
}
