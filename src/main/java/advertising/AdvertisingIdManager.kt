package advertising

/**
 * Holds the device advertising id once init has read it; until then, or when it cannot be read,
 * the id is null and limited ad tracking is assumed.
 */
interface AdvertisingIdManager {
    val advertisingId: String?

    /**
     * The resettable device id sent with stream requests; the same value as advertisingId.
     */
    val rdid: String?

    /**
     * The kind of id in rdid.
     */
    val idType: String

    /**
     * True when the user limited ad tracking.
     */
    val isLat: Boolean

    fun init()
}
