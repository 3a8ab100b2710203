/*
 * Fragment extensions that register, send and clear fragment results by request key. A listener is
 * registered through O().c0. A result is handed straight to the entry stored under its key in n,
 * or it is kept in m. Clearing removes the n entry.
 */
package app.fragment.host

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (String, Bundle) -> Unit
) {
    // The lambda forwards the key and bundle unchanged to the caller's listener through
    // invokeListener.
    O().c0(requestKey, this) { key, bundle -> invokeListener(listener, key, bundle) }
}

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    val manager = O()
    val listener = manager.n[requestKey]
    // Deliver right away only to a listener whose lifecycle is at least started; otherwise keep the result.
    if (listener != null && listener.a.b().isAtLeast(Lifecycle.State.STARTED)) {
        listener.a(requestKey, result)
    } else {
        // Storing by key means a second result sent before delivery replaces the first one for
        // that key.
        manager.m[requestKey] = result
    }
    if (FragmentManager.M(2)) {
        Log.v("FragmentManager", "Setting fragment result with key $requestKey and result $result")
    }
}

fun Fragment.clearFragmentResultListener(requestKey: String) {
    // When no listener was registered for the key, remove yields null and only the log line runs.
    val listener = O().n.remove(requestKey)
    if (listener != null) {
        listener.a.c(listener.c)
    }
    if (FragmentManager.M(2)) {
        Log.v("FragmentManager", "Clearing FragmentResultListener for key $requestKey")
    }
}

private fun invokeListener(
    function: (String, Bundle) -> Unit,
    requestKey: String,
    result: Bundle
) {
    function.invoke(requestKey, result)
}
