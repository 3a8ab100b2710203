/*
 * Shows a URL from the fragment arguments in a web view inside an alert dialog, and subclasses
 * configure that view. onCreateDialog inflates and configures a fresh web view and flags it for
 * loading. onStart then loads the URL and clears the flag, so later starts do not reload the page.
 */
package app.webview.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ch.blick.news.fr.R

abstract class WebViewDialogFragment() : DialogFragment() {

    /**
     * Falls back to about:blank when the no-arg constructor is used without arguments.
     */
    private val url: String by lazy {
        arguments?.getString("url") ?: "about:blank"
    }

    private var webView: WebView? = null
    // Load the URL once for each freshly inflated web view.
    private var needsLoad = false
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created to reach the web
     * view.
     */
    var jsInterface: DialogWebViewHolder? = null

    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    abstract fun WebView.configureWebView(jsInterface: DialogWebViewHolder?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needsLoad = savedInstanceState == null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        webView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_show, null) as WebView
        webView?.configureWebView(jsInterface)
        needsLoad = true
        return AlertDialog.Builder(context)
            .setView(webView)
            .create()
    }

    override fun onStart() {
        super.onStart()
        if (needsLoad) {
            needsLoad = false
            webView?.loadUrl(url)
        }
    }
}
