/*
 * Runs JavaScript snippets in a lazily created WebView that is dropped after five seconds without
 * activity. When no view exists, evaluateScript requests one, then on a coroutine sets the user
 * agent, evaluates the tag-stripped script and posts the timeout. When the timeout fires, it
 * schedules the view's destruction and clears the reference, so the next evaluation builds a fresh
 * view. Creating a view cancels every pending timeout.
 */
package app.jsengine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.webkit.ValueCallback
import app.sdk.util.launchCoroutine
import app.webview2.DestroyableWebView
import tv.melsadex.sdk.utils.logger.MelsadexLog

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class JsWebController(
        private val context: Context
) {
    private var webView: DestroyableWebView? = null
    private val handler = Handler()

    /**
     * After this runs, webView is null, so the next evaluateScript call goes through initWebView
     * again.
     */
    private val timeoutRunnable = Runnable {
        webView?.scheduleDestroy()
        webView = null
    }

    private fun scheduleTimeout() {
        handler.postDelayed(timeoutRunnable, 5000)
    }

    private fun initWebView() {
        launchCoroutine {
            handler.removeCallbacks(timeoutRunnable)
            webView = DestroyableWebView(context, null, 0).apply {
                settings?.javaScriptEnabled = true
            }
        }
    }

    companion object {
        fun stripScriptTags(js: String): String {
            // Removes one opening or closing script tag, case-insensitively, at the very start and
            // at the very end, along with the whitespace around it; for example,
            // '<script>a()</script>' becomes 'a()'.
            return Regex("^\\s*<\\s*/?(?i)(script)[^>]*>\\s*|\\s*<\\s*/?(?i)(script)[^>]*>\\s*$").replace(js, "")
        }
    }

    private object JsTrackerCallback : ValueCallback<String> {
        /**
         * Only logs each evaluation result; nothing is returned to the caller.
         */
        override fun onReceiveValue(value: String?) {
            MelsadexLog.d("AdCore", "Js Tracker added: $value")
        }
    }

    /**
     * Evaluate JS script.
     */
    fun evaluateScript(js: String, userAgent: String) {
        if (webView == null) {
            initWebView()
        }
        launchCoroutine {
            webView?.settings?.userAgentString = userAgent
            webView?.evaluateJavascript(stripScriptTags(js), JsTrackerCallback)
            scheduleTimeout()
        }
    }
}
