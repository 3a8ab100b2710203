package app.logging

import android.content.Context
import ch.dordario.apgconnect.ad.OptOutMethod
import app.settings3.OptOutPreferences as OptOutSettings

/**
 * Guard to either allow or prevent a network request depending on the user's tracking settings
 * and the operand intent of the network call.
 */
object OptOutPolicy {

    /**
     * @param networkCallType `0` for calls that are always allowed; any other value is checked
     * against the user's opt-out settings
     */
    fun isNetworkCallAllowed(networkCallType: Int, context: Context?): Boolean =
        when (networkCallType) {
            // Type 0 bypasses the opt-out check entirely, and context may then be null.
            0 -> true
            else -> {
                // Any other type requires a non-null context or this throws.
                when (OptOutSettings.getOptOutMethod(context!!)) {
                    // With OS-level opt-out the call is allowed here; only the manual setting
                    // blocks it.
                    OptOutMethod.OPERATING_SYSTEM -> true
                    OptOutMethod.MANUAL -> !OptOutSettings.isManualOptOut(context)
                }
            }
        }
}
