/*
 * Reads and writes the ad opt-out method and reads the manual opt-out flag in the shared
 * preferences supplied by AppConnectInfo. The method is stored as the enum's serverValue and
 * mapped back by getOptOutMethod.
 */
package app.settings3

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.networking.AppConnectInfo

internal object OptOutPreferences {
    private const val OPT_OUT_METHOD = "APG_AD_OPT_OUT_METHOD"
    private const val MANUAL_OPT_OUT_KEY = "APG_AD_MANUAL_OPT_OUT"

    private fun getPreferences(context: Context): SharedPreferences {
        return AppConnectInfo.getPreferences(context)
    }

    @JvmStatic
    fun getOptOutMethod(context: Context): OptOutMethod {
        // Codes other than 0 and 1 fall back to OPERATING_SYSTEM.
        return when (optOutMethodValue(context)) {
            0 -> OptOutMethod.OPERATING_SYSTEM
            1 -> OptOutMethod.MANUAL
            else -> OptOutMethod.OPERATING_SYSTEM
        }
    }

    @JvmStatic
    fun setOptOutMethod(method: OptOutMethod, context: Context) {
        getPreferences(context).edit().putInt(OPT_OUT_METHOD, method.serverValue).apply()
    }

    fun optOutMethodValue(context: Context): Int {
        // A missing entry reads as OPERATING_SYSTEM's serverValue.
        return getPreferences(context).getInt(OPT_OUT_METHOD, OptOutMethod.OPERATING_SYSTEM.serverValue)
    }

    @JvmStatic
    fun isManualOptOut(context: Context): Boolean {
        // False when the flag has never been stored.
        return getPreferences(context).getBoolean(MANUAL_OPT_OUT_KEY, false)
    }
}
