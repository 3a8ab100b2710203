package app.baseinfo

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Reads the device's advertising id; the lookup blocks, so call it off the main thread. */
class DeviceInfo(private val context: Context) {

    /** The advertising id, or null when Google Play services cannot give one (logged). */
    fun getAd_id(): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        Log.w("DeviceInfo", "Advertising id not available", e)
        null
    }
}
