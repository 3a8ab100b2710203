/*
 * Requests in-read and native ads by calling into a JavaScript engine that has loaded the ad
 * script. createAdLoader loads the script asset, installs the bridges into a new engine, evaluates
 * the script and wraps the engine with the asset version. Each request serializes both settings
 * objects with Moshi and passes them through urlEncode. It then places them as single-quoted
 * arguments in an AdLoaderModule call and parses the string the engine returns. Requests depend on
 * the script having been evaluated, which only the factory path does before returning a loader.
 */
package app.ads4

import android.content.Context
import app.jsengine.JsBridgeFactory
import app.jsengine.JsEngine
import app.jsengine.JsExpression
import app.jsengine.JsScript
import app.sdk.util.urlEncode
import ads.assets.AdAssetLoader
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersionAdapter

class AdLoader(
    private val jSEngine: JsEngine,
    val assetVersion: String,
) {
    suspend fun requestInReadAd(
        pid: Int,
        placementSettings: AdPlacementSettings,
        adRequestSettings: AdRequestSettings,
    ): AdLoaderResult {
        // For example, pid 12 gives AdLoaderModule.requestInReadAd(12, '<encoded placement>',
        // '<encoded request>'), with the pid written unquoted as a number.
        val expression = buildString {
            append("AdLoaderModule.requestInReadAd(")
            append(pid)
            append(", '")
            append(toJsonString(placementSettings))
            append("', '")
            append(toJsonString(adRequestSettings))
            append("')")
        }
        // The cast assumes the script returns a string; any other result type throws
        // ClassCastException here.
        val jsResult = jSEngine.evaluate(JsExpression(expression)) as String
        return AdLoaderResult.fromJson(jsResult)
    }

    suspend fun requestNativeAd(
        pid: Int,
        placementSettings: AdPlacementSettings,
        adRequestSettings: AdRequestSettings,
    ): AdLoaderResult {
        // Builds the same expression shape as requestInReadAd, but targets requestNativeAd.
        val expression = buildString {
            append("AdLoaderModule.requestNativeAd(")
            append(pid)
            append(", '")
            append(toJsonString(placementSettings))
            append("', '")
            append(toJsonString(adRequestSettings))
            append("')")
        }
        val jsResult = jSEngine.evaluate(JsExpression(expression)) as String
        return AdLoaderResult.fromJson(jsResult)
    }

    companion object AdLoaderFactory {
        /**
         * Created once on first serialization, with TCFVersionAdapter registered for TCF version
         * values.
         */
        private val moshi: Moshi by lazy {
            val builder = Moshi.Builder()
            builder.add(TCFVersionAdapter)
            Moshi(builder)
        }

        private fun toJsonString(
            payload: Any,
        ): String {
            // With an adapter for Any, Moshi chooses the adapter from the payload's runtime class.
            val rawJson = moshi.adapter(Any::class.java).toJson(payload)
            return rawJson.urlEncode()
        }

        suspend fun createAdLoader(
            context: Context,
            placementSettings: AdPlacementSettings,
            bridges: Bridges,
            sumoLogger: SumoLogger?,
        ): AdLoader? {
            // Returns null before any engine is created when the asset cannot be loaded;
            // awaitAdLoader then throws.
            val loadedAsset = AdAssetLoader.loadAdAssets(context) ?: return null
            bridges.loggerBridge.performance(SumoLogger.Companion.PerformanceKey.LibJSLoaded.value)
            MelsadexLog.d("AdPlacement", "Init - AdLoader asset recovered")
            val jsEngine = JsBridgeFactory.create(context, placementSettings.debugModeEnabled, sumoLogger)
            // Bridges are installed before the script is evaluated, so they already exist while it
            // runs.
            bridges.setupInterface(jsEngine)
            jsEngine.evaluate(JsScript(loadedAsset.script))
            return AdLoader(jsEngine, loadedAsset.version)
        }
    }
}
