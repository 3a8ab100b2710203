// Stand-in for tv.melsadex.sdk.utils.sumologger.SumoLogger (the in-read video ad SDK): the SDK's remote logger; here it writes to android.util.Log.
package tv.melsadex.sdk.utils.sumologger

import android.util.Log

class SumoLogger {
    /** Logs a performance mark: the key and the milliseconds elapsed up to it. */
    fun i(key: String, elapsed: Long) {
        Log.i(TAG, "$key: $elapsed ms")
    }

    companion object {
        private const val TAG = "SumoLogger"
    }
}
