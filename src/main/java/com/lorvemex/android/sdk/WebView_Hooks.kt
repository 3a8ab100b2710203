/*
 * Defines an abstract WebView subclass that overrides loadDataWithBaseURL, together with a random
 * per-process name for a JavaScript interface. The override takes and releases the shared registry
 * lock and then logs. Any exception in those steps is caught and logged under the AdScanner tag.
 */
package com.lorvemex.android.sdk

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import java.util.UUID

@Suppress("unused")
@SuppressLint("JavascriptInterface,SetJavaScriptEnabled")
internal abstract class WebView_Hooks protected constructor() : WebView(null) {

    companion object {
        // Random interface name with dashes and quotes stripped
        @Suppress("unused")
        @JvmField
        val interfaceName: String = UUID.randomUUID().toString().replace("-", "").replace("'", "")
    }

    @LorvemexAPIRuntime
    @LorvemexDoNotOptimize
    override fun loadDataWithBaseURL(baseUrl: String?, originalHTMLString: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Any Exception from the lock calls is caught, so the override does not throw into its
        // caller.
        try {
            val lock = InstanceRegistry.lock
            lock.lock()
            lock.unlock()
            lock.lock()
            lock.unlock()
            Log.e("AdScanner", "missing instance on ildwbu")
        } catch (e: Exception) {
            Log.e("AdScanner", "error in ldwbu")
        }
    }
}
