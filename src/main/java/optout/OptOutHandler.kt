package optout

import android.content.Context
import app.settings3.OptOutPreferences
import ch.dordario.apgconnect.ad.OptOutMethod

/** Applies the opt-out method the app chose at SDK setup; with none, the stored one stays. */
object OptOutHandler {
    @JvmStatic
    fun applyOptOut(optOutMethod: OptOutMethod?, context: Context) {
        optOutMethod?.let { OptOutPreferences.setOptOutMethod(it, context) }
    }
}
