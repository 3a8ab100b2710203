package app.util2

import android.os.Handler
import android.os.Looper
import android.webkit.WebView

/** The page has finished loading: the default condition an ad web view waits for. */
internal const val PAGE_LOADED_CONDITION = "(document.readyState === 'complete')"

private const val CONDITION_CHECK_INTERVAL_MS = 200L
private const val CONDITION_CHECK_ATTEMPTS = 25

/**
 * Evaluates the JavaScript [condition] in the page and calls [onTrue] once it yields true. The
 * condition is checked again every 200 ms while it is false, at most 25 times (5 seconds); when
 * it never holds, [onTrue] is not called.
 */
internal fun WebView.evaluateCondition(condition: String = PAGE_LOADED_CONDITION, onTrue: () -> Unit) {
    checkCondition(this, condition, CONDITION_CHECK_ATTEMPTS, onTrue)
}

private fun checkCondition(webView: WebView, condition: String, attemptsLeft: Int, onTrue: () -> Unit) {
    webView.evaluateJavascript(condition) { result ->
        when {
            result == "true" -> onTrue()
            attemptsLeft > 1 -> Handler(Looper.getMainLooper()).postDelayed(
                { checkCondition(webView, condition, attemptsLeft - 1, onTrue) },
                CONDITION_CHECK_INTERVAL_MS
            )
        }
    }
}

/** [evaluateCondition] for callers that pass the web view. */
object WebViewUtils {
    fun evaluateCondition(webView: WebView, condition: String = PAGE_LOADED_CONDITION, onTrue: () -> Unit) =
        webView.evaluateCondition(condition, onTrue)
}

/** Top-level form of [AdBannerViewUtils.findWebView]. */
internal fun findWebView(view: android.view.View?): WebView? = AdBannerViewUtils.findWebView(view)
