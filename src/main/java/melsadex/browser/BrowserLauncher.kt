/*
 * Opens a URL from a Context by letting BrowserUtils.routeUrl classify it. Web and file URLs go to
 * BrowserActivity with the title flag and toolbar color set at construction, and all other URLs go
 * to openDeepLink.
 */
package melsadex.browser

import android.content.Context
import android.graphics.Color
import tv.melsadex.sdk.utils.browser.BrowserActivity

class BrowserLauncher @JvmOverloads constructor(private val showTitle: Boolean, private val toolBarBackgroundColor: Int = Color.WHITE) {

    private fun openBrowser(context: Context, url: String) {
        BrowserActivity.I.a(context, url, showTitle, toolBarBackgroundColor)
    }


    fun handleUrl(context: Context?, url: String?): Boolean {
        // Returns false only for null arguments. Otherwise it returns true even when the deep link
        // fails, because openDeepLink's result is not used.
        if (context == null || url == null) return false

        BrowserUtils.routeUrl(url, object : UrlOpener {
            override fun openWebUrl(url: String) {
                openBrowser(context, url)
            }

            override fun openExternalUrl(url: String) {
                BrowserUtils.openDeepLink(context, url)
            }
        })
        return true
    }

    companion object
}
