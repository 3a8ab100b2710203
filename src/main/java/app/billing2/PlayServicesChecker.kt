/*
 * Decides whether Google Play Services may be used, requiring both the Google API availability
 * check to return 0 and the preference flag to be true. The combined result is computed lazily on
 * the first read of isPlayServicesAvailable and cached for the object's lifetime, so later
 * preference or availability changes are not seen through that property.
 */
package app.billing2

import com.google.android.gms.common.GoogleApiAvailability
import android.content.Context
import storage.prefs.AppPreferences

internal class PlayServicesChecker(
    private val context: Context,
    private val preference: AppPreferences,
) {
    private val playServicesAvailability by lazy {
        isAvailableAndEnabled(
            isGooglePlayServicesAvailableFromGoogleApi = isAvailable(),
            isGooglePlayServicesEnabledFromPreferences = isEnabledInPreferences()
        )
    }

    val isPlayServicesAvailable get() = playServicesAvailability

    /**
     * Any non-zero result from the availability check counts as unavailable.
     */
    fun isAvailable(googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()) =
        googleApiAvailability.isGooglePlayServicesAvailable(context) == 0

    fun isEnabledInPreferences() =
        preference.isGooglePlayServicesEnabled

    /**
     * A null preference counts as disabled, as does false.
     */
    fun isAvailableAndEnabled(
        isGooglePlayServicesAvailableFromGoogleApi: Boolean,
        isGooglePlayServicesEnabledFromPreferences: Boolean?
    ) =
        isGooglePlayServicesEnabledFromPreferences == true && isGooglePlayServicesAvailableFromGoogleApi
}
