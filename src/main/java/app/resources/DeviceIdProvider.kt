/*
 * Returns the stored device ID, or generates a random UUID, saves it and returns it.
 */
package app.resources

import storage.prefs.AppPreferences
import java.util.UUID

class DeviceIdProvider(private val preference: AppPreferences) {

    fun getDeviceId(): String = preference.deviceId ?: UUID.randomUUID().toString().also {
        preference.deviceId = it
    }
}
