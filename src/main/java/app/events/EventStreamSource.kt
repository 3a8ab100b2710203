package app.events

import android.content.Context
import android.webkit.WebSettings

/**
 * Widget setup at app start: most widgets render in a WebView, so the WebView provider is loaded
 * once here (reading its default user agent loads it) and the first widget on screen does not pay
 * for that load.
 */
class EventStreamSource(private val context: Context) {

    fun initialize() {
        WebSettings.getDefaultUserAgent(context)
    }
}
