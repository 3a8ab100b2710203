package app.banner.scroll

import android.webkit.ValueCallback
import app.ads.logging.AdLogger

/** Callback for scripts injected into ad web views: logs the value the script returned. */
fun createResultCallback(): ValueCallback<String> = ValueCallback { result ->
    AdLogger.verbose("Injected script result: $result")
}
