/*
 * Carries the URL and WebView of a page-finished callback.
 */
package app.evleto

import android.webkit.WebView

internal data class LoadFinishedEvent(
        val url: String?,
        val view: WebView?
)
