/*
 * Passes a boolean send result to a caller-supplied callback; the result arrives through the
 * activity's fragment result API under a fixed request key.
 */
package app.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

object SendRequestResultHelper {
    /**
     * The flag is false when the bundle lacks it, and the request key is not used.
     */
    private fun notifyResult(onSendResultListener: (Boolean) -> Unit, requestKey: String, bundle: Bundle) {
        onSendResultListener(bundle.getBoolean("key_send_request_result"))
    }

    /**
     * The listener follows the activity's lifecycle; a later registration for the same key
     * replaces it.
     */
    fun listenForSendResult(activity: FragmentActivity, onSendResultListener: (Boolean) -> Unit) {
        activity.supportFragmentManager.setFragmentResultListener("key_send_request", activity) { requestKey, bundle ->
            notifyResult(onSendResultListener, requestKey, bundle)
        }
    }
}
