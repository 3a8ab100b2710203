/*
 * Carries the favicon, URL and WebView of a page-started callback.
 */
package app.evleto

import android.graphics.Bitmap
import android.webkit.WebView

internal data class LoadStartedEvent(
        val favicon: Bitmap?,
        val url: String?,
        val view: WebView?
)
