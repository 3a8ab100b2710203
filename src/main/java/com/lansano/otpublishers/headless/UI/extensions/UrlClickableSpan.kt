/*
 * Clickable span that, when tapped, passes the wrapped URLSpan's URL and the stored context to
 * CommonUtils.openUrl.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.lansano.otpublishers.headless.Internal.CommonUtils

class UrlClickableSpan(private val context: Context, private val urlSpan: URLSpan) :
    ClickableSpan() {
    override fun onClick(view: View) {
        // The URL is read at click time and passed on unchecked, so a null is left to openUrl.
        val url: String? = urlSpan.url
        CommonUtils.openUrl(context, url)
    }

}
