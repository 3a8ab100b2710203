/*
 * Builds the JavaScript engine, always returning the WebView-backed implementation with the given
 * context, debug flag and optional logger.
 */
package app.jsengine

import android.content.Context
import tv.melsadex.sdk.utils.sumologger.SumoLogger

object JsBridgeFactory {

    fun create(context : Context, debugModeEnabled : Boolean, sumoLogger: SumoLogger?) : JsEngine {
        return WebViewJsEngine(context, debugModeEnabled, sumoLogger)
    }
}
