/*
 * Runs JavaScript in a WebView on the main thread and hands the results back to coroutines. The
 * WebView is created by a main-looper post in init, and every later bridge addition and evaluation
 * is also posted to that handler, so they run after creation and in posting order. evaluate wraps
 * expressions and statements in a try/catch script that turns thrown errors into a prefixed
 * string. A runnable then resumes the suspended caller with the unquoted value, with null, or with
 * a RuntimeException when that prefix comes back. post starts an evaluation without waiting and
 * logs any failure.
 */
package app.jsengine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.melsadex.sdk.engine.bridges.BridgeInterface
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import utils.CoroutineDispatchers
import utils.UserAgentUtils
import app.webview2.AdWebChromeClient
import app.webview2.AdWebViewClient
import app.webview2.DestroyableWebView

@SuppressLint("SetJavaScriptEnabled")
internal class WebViewJsEngine(
    val context: Context,
    private val debugMode: Boolean,
    private val logger: SumoLogger?,
) : JsEngine {

    companion object {
        private const val LOG_TAG = "JsEngine"
    }

    /**
     * Assigned only inside the block posted from init, so reading it before that block has run
     * throws.
     */
    private lateinit var engine: DestroyableWebView

    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        handler.post {
            engine = DestroyableWebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.userAgentString = UserAgentUtils.getUserAgent(context)
                @Suppress("DEPRECATION")
                settings.setAppCacheEnabled(false)
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Once the first page finishes, this anonymous client replaces itself with a plain
                // AdWebViewClient, so its override runs at most once.
                webViewClient = object : AdWebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        engine.webViewClient = AdWebViewClient()
                    }
                }
                // This is a static WebView setting and applies to every WebView in the process,
                // not just this one.
                WebView.setWebContentsDebuggingEnabled(debugMode)
                webChromeClient = AdWebChromeClient(true)
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun addInterface(name: String, bridgeInterface: BridgeInterface) {
        handler.post {
            engine.addJavascriptInterface(bridgeInterface, name)
        }
    }

    override fun clear() {
        // Drops every callback still queued on this handler, so pending bridge additions and
        // evaluations are discarded before destruction is scheduled.
        handler.removeCallbacksAndMessages(null)
        engine.scheduleDestroy()
    }

    /**
     * String results arrive JSON-quoted, so a raw value "say \"hi\"" becomes say "hi". Only
     * doubled backslashes and escaped quotes are undone; other escapes stay as they are.
     */
    private fun unquote(value: String): String =
        if (value.first() == '"' && value.last() == '"') {
            value
                .substring(1, value.length - 1)
                .replace("\\\\", "\\")
                .replace("\\\"", "\"")
        } else {
            value
        }

    override suspend fun evaluate(jsCall: JsCall): String? {
        return suspendCancellableCoroutine { continuation ->
            val text = jsCall.text
            val tag = "---->"
            // Scripts are not logged. Frequent calls (logger., asset display and video progress)
            // are logged at verbose level to keep debug output readable.
            if (jsCall !is JsScript) {
                if (text.startsWith("logger.") ||
                    text.contains("notifyAssetsDisplayChanged") ||
                    text.contains("AdVideoProgress")
                ) {
                    MelsadexLog.v(LOG_TAG, tag + text)
                } else {
                    MelsadexLog.d(LOG_TAG, tag + text)
                }
            }

            // A JsScript runs unwrapped, so its errors are not turned into JSEngineException
            // strings, and its last value is the result.
            val script = if (jsCall is JsScript) {
                jsCall.text
            } else {
                // A JsExpression stores its value in result, while a JsStatement leaves result
                // undefined. The JsScript branch is never taken here but keeps the when
                // exhaustive.
                val expression = when (jsCall) {
                    is JsExpression -> "result = ${jsCall.text}"
                    is JsStatement -> jsCall.text
                    is JsScript -> ""
                }
                """var result = undefined;
                try { $expression } catch (e) { result = "JSEngineException: " + e }
                result;
                """.trimIndent()
            }
            // Evaluation must happen on the main thread. The continuation is resumed later from
            // the WebView callback, not from this post.
            handler.post(JsEvaluateRunnable(script, continuation, this, jsCall))
        }
    }

    override fun post(jsCall: JsCall) {
        // Each call starts its own scope that nothing waits on. The JS error exceptions raised in
        // evaluate are caught here and only logged.
        CoroutineScope(CoroutineDispatchers.instance.dispatcher()).launch {
            try {
                evaluate(jsCall)
            } catch (e: Exception) {
                MelsadexLog.e(LOG_TAG, "Failed js evaluation of $jsCall: ${e.message}")
                logger?.f("JsEngine.evaluate", "Failed js evaluation of $jsCall: ${e.message}")
            }
        }
    }

    private class JsEvaluateRunnable(
        private val script: String,
        private val continuation: Continuation<String?>,
        private val jsEngine: WebViewJsEngine,
        private val jsCall: JsCall
    ) : Runnable {

        override fun run() {
            jsEngine.engine.evaluateJavascript(
                script,
                ValueCallback { value ->
                    if (value == null || value == "null") {
                        continuation.resume(null)
                    } else {
                        val unquoted = jsEngine.unquote(value)
                        // The check runs after unquoting, so a caught error "ReferenceError: x is
                        // not defined" becomes the exception message. Any ordinary string result
                        // that starts with this prefix is also treated as an error.
                        if (unquoted.startsWith("JSEngineException: ")) {
                            val message = unquoted.substringAfter("JSEngineException: ")
                            continuation.resumeWithException(
                                RuntimeException("Error during execution of $jsCall: \"$message\"")
                            )
                        } else {
                            continuation.resume(unquoted)
                        }
                    }
                }
            )
        }
    }
}
