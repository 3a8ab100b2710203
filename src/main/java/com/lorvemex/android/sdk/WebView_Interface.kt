/*
 * Exposes methods to page JavaScript through the @JavascriptInterface bridge. A page calls them by
 * the name under which an instance is added to a WebView. Debug messages are ignored, and each of
 * the other three methods logs an error under the AdScanner tag.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.JavascriptInterface

@LorvemexAPIRuntime
internal class WebView_Interface {
    @JavascriptInterface
    @LorvemexAPIRuntime
    fun postDebugMessage(message: String) {
        return
    }

    @JavascriptInterface
    @LorvemexAPIRuntime
    fun postDetectionMessage(payload: String) {
        // Catching Throwable keeps any failure from propagating back into the JavaScript call.
        try {
            throw NullPointerException()
        } catch (t: Throwable) {
            Log.e("AdScanner", "Unexpected error $t")
        }
    }

    @JavascriptInterface
    @LorvemexAPIRuntime
    fun postOneOffScanResultMessage(payload: String) {
        try {
            throw NullPointerException()
        } catch (t: Throwable) {
            Log.e("AdScanner", "Unexpected error $t")
        }
    }

    @JavascriptInterface
    @LorvemexAPIRuntime
    fun postWerrorMessage(payload: String) {
        try {
            throw NullPointerException()
        } catch (t: Throwable) {
            Log.e("AdScanner", "Unexpected error $t")
        }
    }
}
