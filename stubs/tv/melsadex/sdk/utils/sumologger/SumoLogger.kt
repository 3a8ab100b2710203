// Stand-in for tv.melsadex.sdk.utils.sumologger.SumoLogger (the in-read video ad SDK): the SDK's remote logger; here it writes to android.util.Log.
package tv.melsadex.sdk.utils.sumologger

import android.util.Log

class SumoLogger {
    init {
        latestInstance = this
    }

    /** Logs a performance mark: the key and the milliseconds elapsed up to it. */
    fun i(key: String, elapsed: Long) {
        Log.i(TAG, "$key: $elapsed ms")
    }

    /** Logs an error of the SDK under the place it happened. */
    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(TAG, "$tag: $message", throwable)
    }

    companion object {
        private const val TAG = "SumoLogger"

        @Volatile
        private var latestInstance: SumoLogger? = null

        /** The logger created last, null before the SDK created one. */
        fun getLatestInstance(): SumoLogger? = latestInstance
    }
}
