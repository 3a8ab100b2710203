/*
 * Wraps WebView so it can be torn down after a delay without later script calls reaching it. Both
 * constructors pass the application context to WebView, so the view's context is the application
 * context rather than the one passed in.
 */
package app.webview2

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import app.sdk.util.MainThreadRunner

internal class DestroyableWebView : WebView {

    private var destroyed = false

    constructor(context: Context) : super(context.applicationContext)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context.applicationContext, attrs, defStyleAttr)

    // Tears the view down after a delay; script evaluation is ignored from then on.
    fun scheduleDestroy() {
        MainThreadRunner.runOnMainThreadDelayed({
            // Set first so that script calls arriving during teardown are already dropped.
            destroyed = true
            clearHistory()
            onPause()
            removeAllViews()
            destroy()
        }, 1_000)
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        if (!destroyed) {
            super.evaluateJavascript(script, resultCallback)
        }
    }

    /**
     * Routes through loadDataWithBaseURL with no base URL and no history URL.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) = loadDataWithBaseURL(null, data, mimeType, encoding, null)
}
