/*
 * Collects facts about this installation into one object with public mutable fields: app version,
 * SDK version, location permission level, instance id and opt-out state. The Context constructor
 * fills every field in one pass, while the no-arg constructor leaves nulls, zeros and false. The
 * companion reads the instance id from a private SharedPreferences file that getPreferences and
 * getAppId expose under other names.
 */
package ch.dordario.apgconnect.networking

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import ch.dordario.apgconnect.APGSDKManager
import app.configuration.ReceiverRegistrar
import app.settings3.OptOutPreferences as OptOutManager

class AppConnectInfo() : ProguardVisible {
    companion object {

        @JvmStatic
        fun getAppInstanceId(context: Context): String? {
            // An absent key yields the empty-string default, not null; getAppId turns that "" into
            // null.
            return getSharedPreferencesForAppInstanceID(context).getString(APG_APP_INSTANCE_ID, "")
        }

        @JvmStatic
        fun getSharedPreferencesForAppInstanceID(context: Context): SharedPreferences {
            // MODE_PRIVATE keeps the file readable only by this app's uid; all three preference
            // getters share this one file.
            return context.getSharedPreferences(
                CH_APGSDA_SETTINGS_INSTALLATION,
                Context.MODE_PRIVATE
            )
        }

        /** The SDK's installation preferences (app instance id, opt-out settings). */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences = getSharedPreferencesForAppInstanceID(context)

        /** The id this installation is known by at the SDK's server; null before setup stored one. */
        @JvmStatic
        fun getAppId(context: Context): String? = getAppInstanceId(context)?.takeIf { it.isNotEmpty() }

        /**
         * Codes stored in location_permission by setCorrectLocationPermission, which always picks
         * one of these five; the no-arg constructor leaves 0, which matches none of them.
         */
        private const val LOCATION_PERMISSION_DENIED = 13
        private const val LOCATION_PERMISSION_BACKGROUND_FINE = 12
        private const val LOCATION_PERMISSION_BACKGROUND_COARSE = 11
        private const val LOCATION_PERMISSION_FOREGROUND_COARSE = 14
        private const val LOCATION_PERMISSION_FOREGROUND_FINE = 15
        private const val CH_APGSDA_SETTINGS_INSTALLATION = "ch.apgsda.settings.installation"
        /**
         * Key under which the instance id is stored in the installation preferences.
         */
        const val APG_APP_INSTANCE_ID = "APG_APP_INSTANCE_ID"
    }
    var bundle_identifier: String? = null
    var version_number: String? = null
    var build_number: Int = 0
    var sdk_version_number: String? = null
    var sdk_build_number: Int = 0
    var app_instance_id: String? = null
    var location_permission: Int = 0
    var optout_method: Int = 0
    var manual_optout: Boolean = false
    var language_code: String? = null

    constructor(context: Context) : this() {
        val packageInfo: PackageInfo
        bundle_identifier = context.packageName
        try {
            packageInfo =
                context.packageManager.getPackageInfo(bundle_identifier!!, 0)
            version_number = packageInfo.versionName
            build_number = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        sdk_version_number = "3.3.2-dev"
        sdk_build_number = 21
        setCorrectLocationPermission(context)
        app_instance_id = getAppInstanceId(context)
        optout_method = OptOutManager.optOutMethodValue(context)
        manual_optout = OptOutManager.isManualOptOut(context)
        language_code = APGSDKManager.sessionId
    }

    // A granted fine/coarse permission counts as background access unless
    // background location is missing, in which case it is downgraded to foreground.
    private fun setCorrectLocationPermission(context: Context) {
        // Fine is checked first, so a device granting both fine and coarse reports fine.
        location_permission = if (ReceiverRegistrar.checkPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LOCATION_PERMISSION_BACKGROUND_FINE
        } else if (ReceiverRegistrar.checkPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LOCATION_PERMISSION_BACKGROUND_COARSE
        } else {
            LOCATION_PERMISSION_DENIED
        }

        // Denied skips the background check. Example: fine granted without background gives
        // BACKGROUND_FINE, then FOREGROUND_FINE here; coarse with background granted stays
        // BACKGROUND_COARSE.
        if (location_permission != LOCATION_PERMISSION_DENIED &&
            ReceiverRegistrar.checkPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            location_permission =
                if (location_permission == LOCATION_PERMISSION_BACKGROUND_FINE) LOCATION_PERMISSION_FOREGROUND_FINE else LOCATION_PERMISSION_FOREGROUND_COARSE
        }
    }
}
